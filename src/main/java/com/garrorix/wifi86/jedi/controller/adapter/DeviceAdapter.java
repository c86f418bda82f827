/*
 * Fills each device row, labels the row whose mac matches the session user's mac as this device,
 * and runs the delete and rename flows for a row. Row icons install small listener objects that
 * call back into package-private methods here: delete opens a confirm dialog whose confirm sends a
 * request and whose result removes the item and refreshes the count; rename opens a dialog whose
 * confirm sends the new name and whose result updates the row. The open dialogs and the pending
 * new name live in fields, so each dismiss or result step relies on the matching show or confirm
 * having run first.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.json.JsonResponse;
import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.account.api.ApiClient;
import com.garrorix.wifi86.jedi.model.ListItem;
import org.brivefen.net.AppSession;
import org.brivefen.net.ToastUtil;

public class DeviceAdapter extends ItemAdapter<ListItem> {

    // 当前放在此的本机id，没有的话为空字符串
    private String currentDeviceId = AppSession.getUser().getMacAddress();
    private Context context2;
    private TextView countView;
    private AlertDialog deleteDialog;

    // 重命名需要显示的dialog
    private AlertDialog renameDialog;
    // 重命名的时候，新的名字
    private String newName;

    public DeviceAdapter(Context context, List list, TextView countView) {
        super(context, list);
        context2 = context;
        this.countView = countView;

        if (currentDeviceId == null) {
            currentDeviceId = "";
        }
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.jedi_item_device;
    }

    @Override
    public View bindView(View view, ItemAdapter.ViewHolder holder, ListItem deviceItem) {
        TextView itemName = holder.findView(view, R.id.item_device_name);
        ImageView deleteIv = holder.findView(view, R.id.device_delete);
        ImageView deviceType = holder.findView(view, R.id.device_type);
        ImageView changeTv = holder.findView(view, R.id.device_change);

        // A row whose mac equals currentDeviceId is labelled 本机 and its rename icon is made
        // INVISIBLE, which keeps its layout space; deviceItem.mac must not be null.
        boolean isOtherDevice = !deviceItem.mac.equals(currentDeviceId);
        itemName.setText(isOtherDevice ? deviceItem.remark : "本机");
        changeTv.setVisibility(isOtherDevice ? View.VISIBLE : View.INVISIBLE);
        // Type 1 shows the computer icon, 2 the phone icon and 0 the unknown icon; any other value
        // sets no image, so the view keeps what it last displayed.
        switch (deviceItem.deviceType) {
            case 1:
                deviceType.setImageResource(R.drawable.device_icon_computer);
                break;
            case 2:
                deviceType.setImageResource(R.drawable.device_icon_phone);
                break;
            case 0:
                deviceType.setImageResource(R.drawable.device_icon_unknown);
                break;
            default:
                break;
        }

        // Listeners are replaced on every bind so they capture this row's current item and name
        // view.
        deleteIv.setOnClickListener(DeleteDeviceListener.create(this, deviceItem));
        changeTv.setOnClickListener(RenameClickListener.create(this, deviceItem, itemName));

        return view;
    }


    void showDeleteDialog(final ListItem item, View v) {
        // A new dialog is built on each call and replaces the field, so the cancel and confirm
        // handlers dismiss the latest one.
        deleteDialog = new AlertDialog.Builder(context2).create();
        View view2 = LayoutInflater.from(context2).inflate(R.layout.dialog_delete, null);
        Button deleteCancle = (Button) view2.findViewById(R.id.delete_cancle);
        Button deleteSure = (Button) view2.findViewById(R.id.delete_sure);
        deleteCancle.setOnClickListener(CancelDeleteListener.create(this));
        deleteSure.setOnClickListener(ConfirmDeleteListener.create(this, item));
        deleteDialog.setView(view2);
        deleteDialog.show();
    }

    void dismissDeleteDialog(View v) {
        deleteDialog.dismiss();
    }

    final void deleteDevice(ListItem deviceItem, View v) {
        deleteDialog.dismiss();
        // The dialog is dismissed before the request; the list changes only when
        // handleDeleteResult sees the response.
        ApiClient.queryDevice(deviceItem.deviceId, DeleteResultCallback.create(this, deviceItem));
    }



    void handleDeleteResult(ListItem item, JsonResponse arg) {
        int resultCode = arg.get("code").asInt();
        // Code 1 means success: a follow-up queryByMac is sent with the shared empty callback, the
        // item is removed, the count text is set from the new size (3 items become "2") and
        // notifyDataSetChanged redraws the list.
        if (resultCode == 1) {
            ApiClient.queryByMac(item.mac, EmptyResultCallback.getInstance());
            remove(item);
            countView.setText(String.valueOf(getCount()));
            notifyDataSetChanged();
        } else {
            // Any other code shows the server's msg text as a toast and leaves the list unchanged.
            ToastUtil.show(arg.get("msg").asString());
        }
    }

    static void checkDeleteResult(JsonResponse resp) {
        if (resp.get("code").asInt() == 1) {
        }
    }

    void showRenameDialog(ListItem item, TextView itemName, View v) {
        renameDialog = new AlertDialog.Builder(context2).create();
        View view = LayoutInflater.from(context2).inflate(R.layout.dialog, null);
        TextView dialogOldName = (TextView) view.findViewById(R.id.dialog_oldname);
        EditText dialogNewName = (EditText) view.findViewById(R.id.dialog_edit);
        Button dialogCancle = (Button) view.findViewById(R.id.dialog_cancle);
        Button dialogSure = (Button) view.findViewById(R.id.dialog_sure);
        dialogOldName.setText(item.remark);
        dialogSure.setOnClickListener(ConfirmRenameListener.create(this, dialogNewName, item, itemName));
        dialogCancle.setOnClickListener(CancelRenameListener.create(this));
        renameDialog.setView(view);
        renameDialog.show();
    }

    final void confirmRename(EditText dialogNewName, ListItem item, TextView itemName, View v) {
        renameDialog.dismiss();
        // The typed text is kept in newName, which handleRenameResult applies when a response
        // arrives, so it holds the value from the latest confirm.
        newName = dialogNewName.getText().toString();
        ApiClient.updateUserName(item.deviceId, newName, RenameResultCallback.create(this, item, itemName));
    }

    void dismissRenameDialog(View v) {
        renameDialog.dismiss();
    }

    void handleRenameResult(ListItem item, TextView itemName, JsonResponse arg) {
        int code = arg.get("code").asInt();
        // Only code 1 updates the item's remark and the row text; other codes leave both as they
        // were.
        if (code == 1) {
            ToastUtil.show("修改成功");
            item.remark = newName;
            itemName.setText(item.remark);
        }
    }
}
