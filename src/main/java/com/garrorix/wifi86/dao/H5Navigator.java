package com.garrorix.wifi86.dao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrorix.wifi86.Navigator;
import com.garrorix.wifi86.R;

import org.brivefen.controller.BaseController;
import org.brivefen.net.callback.Action;
import org.brivefen.router.ActivityLauncher;
import org.brivefen.router.UriRouter;
import org.brivefen.ui.BaseFragment;

import java.net.URI;

public class H5Navigator implements ActivityLauncher, UriRouter {
    public H5Navigator() {
    }

    @Override
    public void startActivity(Activity t, Class clz, Action<Intent> action) {
        Intent intent = new Intent(t, clz);
        if (action != null) {
            action.run(intent);
        }

        t.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Activity t, Class clz, Action<Intent> action, int requestCode) {
        Intent intent = new Intent(t, clz);
        if (action != null) {
            action.run(intent);
        }

        t.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean hasFragment(String url) {
        return url == null ? false : url.startsWith("http");
    }

    @Override
    public void openUri(Activity activity, URI url) {
        Navigator.open(activity, url.toString());
    }

    @Override
    public void openUriForResult(Activity activity, URI url, Bundle bundle, int requestCode) {
        Navigator.openForResult(activity, url.toString(), bundle, requestCode);
    }

    @Override
    public void showFragment(BaseController controller, BaseFragment fragment, String tag) {
        if (!this.isFragmentAdded(controller, tag)) {
            controller.j().a().a(R.id.frame_layout, fragment, tag).a(tag).h();
        }

    }

    private boolean isFragmentAdded(BaseController controller, @android.support.a.y String tag) {
        return controller.j().a(tag) != null;
    }
}
