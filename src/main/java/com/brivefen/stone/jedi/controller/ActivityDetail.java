package com.brivefen.stone.jedi.controller;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;
import com.brivefen.stone.jedi.adapter.DetailAdapter;
import com.brivefen.stone.jedi.model.DetailModel;
import com.brivefen.stone.jedi.net.api.AccountApi;

import org.brivefen.activity.BaseActivity;
import org.brivefen.data.UserSession;
import org.brivefen.util.SessionManager;

public class ActivityDetail extends BaseActivity implements AbsListView.OnScrollListener {
    private TextView moneyText;
    private ImageButton drawerButton;
    private ListView listView;
    private DetailAdapter adapter;
    private DetailModel pagingState=new DetailModel();
    //返回按钮
    private void onDrawerClick(View view){
        onBackPressed();
    }
    //设置页面
    @Override
    protected int getLayoutId() {
        return Layouts.jedi_detail;
    }
    //控件绑定
    @Override
    protected void initViews() {
        TextView textView=(TextView)findViewById(Ids.title);
        textView.setText("帐单明细");
        drawerButton=(ImageButton)findViewById(Ids.drawerBtn);
        drawerButton.setOnClickListener(view -> onDrawerClick(view));

        moneyText=(TextView)findViewById(Ids.detail_money);
        moneyText.setText(getIntent().getStringExtra("account"));
        listView=(ListView)findViewById(Ids.list_view);
        listView.setOnScrollListener(this);
    }
    //获取数据
    @Override
    protected void initData(){
        UserSession session = SessionManager.getSession();
        if(session!=null){
            int userid=(int)session.getUserId();
            pagingState.loading=true;
            showLoading("加载中...");
            AccountApi.getBillDetail(userid, pagingState.pageIndex,pagingState.pageSize,pagingState.getStartTime(),pagingState.getEndTime(),
                    json -> onFirstPage(json));
        }

    }
    //监听触底
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        pagingState.atBottom=(firstVisibleItem + visibleItemCount == totalItemCount);
    }
    //监听滚动事件
    @Override
    public void onScrollStateChanged(AbsListView view , int scrollState) {
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !pagingState.loading&&!pagingState.isLastPage()){
            UserSession session = SessionManager.getSession();
            if (session!=null){
                int userId=(int)session.getUserId();
                pagingState.loading=true;
                AccountApi.getBillDetail(userId,pagingState.pageIndex,pagingState.pageSize,pagingState.getStartTime(), pagingState.getEndTime(), json -> onAppendPage(json));
           }
        }
    }

    private void onAppendPage(b.a.c_2 json){
        if (json.b("code").b()==1){
            pagingState.setFirstPage(false);
            pagingState.parse(json);
            adapter.notifyDataSetChanged();
        }
        pagingState.loading=false;

    }
    private void onFirstPage(b.a.c_2 json){
        hideLoading();
        if(json.b("code").b()==1){
            pagingState.setFirstPage(true);
            pagingState.parse(json);
            adapter = new DetailAdapter(ActivityDetail.this,pagingState.getItems());
            listView.setAdapter(adapter);
        }

        pagingState.loading=false;
    }


}
