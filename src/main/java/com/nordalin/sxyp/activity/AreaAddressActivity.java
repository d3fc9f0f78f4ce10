/*
 * Shows the child areas of a parent area code and lets the user pick one. onCreate reads CODE and
 * IS_BASE_INFO from the intent, and initView loads that code's children with isAddressList true so
 * they fill this list. Tapping an item stores its name and id on the shared address info, then
 * queries that item's children with isAddressList false. If children exist, TownAddressActivity
 * opens for them; if there are none, or the status is "11", the address is marked OK and this
 * screen closes. The activity adds itself to the activity manager in onCreate and asks it to
 * finish this activity in onDestroy.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nordalin.sxyp.ActivityManagerHolder;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.adapter.AddressAdapter;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.model.AddressBean;
import com.nordalin.sxyp.model.AddressBean.DataBean;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaAddressActivity extends BaseActivity {
	private ListView listView;
	private AddressAdapter addressAdapter;
	private List<DataBean> dataList;
	private String code;//父级CODE
	/**
	 * Read from the intent, passed on to TownAddressActivity and inverted into the flag given to
	 * ApiClient.setReceivingAddress.
	 */
	private boolean isBaseInfo=false;
	RelativeLayout titleLayout;
	ImageView backButton;
	TextView titleView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_address);
		Intent intent=getIntent();
		if(intent!=null){
			code=intent.getStringExtra("CODE");
			isBaseInfo=intent.getBooleanExtra("IS_BASE_INFO", false);
		}
		initView();
		ActivityManagerHolder.getActivitysManager().addActivity(this);
	}

	private void initView(){
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		TitleBarUtil.setTitle(this, titleLayout);

		listView = (ListView) findViewById(R.id.address_listvie);
		titleView.setText("地址选择");
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped area is stored before its children are fetched, so the address info
				// holds it whether or not a deeper level exists.
				AppContext.getAddressInfo().setAddCounty(dataList.get(position).getAreaname());
				AppContext.getAddressInfo().setAddCountyCode(dataList.get(position).getAreaid());
				loadAddress(dataList.get(position).getAreaid(),false);
			}
		});
		// The first load uses true so the result fills this list instead of opening another
		// screen.
		loadAddress(code,true);
			
	}

	private void loadAddress(String superareaid,boolean isAddressList) {
		Map<String, String> config = new HashMap<String, String>();
		config.put("ver", AppContext.getAppVersionName(this));
		config.put("Plat", "android");
		config.put("uid", AppContext.loginUser.getUid());
		config.put("token", AppContext.loginUser.getToken());
		config.put("superareaid", superareaid);
		Log.e("TAG", config.toString());
		// The second argument is the inverse of isBaseInfo, e.g. false when IS_BASE_INFO was true.
		ApiClient.setReceivingAddress(activity,isBaseInfo?false:true, config, new HttpCallback() {

			@Override
			public void onResult(String response) {
				// A null or empty response is ignored, leaving the current list unchanged.
				if (response != null && response.length() > 0) {
					Log.e("TAG", response);
					handleAddressResult(response,isAddressList,superareaid);
				}
			}

			@Override
			public void onFailed(String arg0, String arg1) {
				Toast.makeText(AreaAddressActivity.this, "亲，您的网络异常，请检查后重试", Toast.LENGTH_SHORT).show();
			}
		});

	}
	protected void handleAddressResult(String  result,boolean isAddressList,String code){
		AddressBean addressBean=JSON.parseObject(result, AddressBean.class);
		// Status 1 means success; other statuses fall through to the "11", 10 and message
		// branches.
		if(addressBean!=null && 1==Integer.parseInt(addressBean.getStatus())){
			if(addressBean.getData()!=null && addressBean.getData().size()>= 1){
				// Here code is the superareaid of this request, i.e. the tapped area's id, which
				// becomes the next screen's parent CODE.
				if(!isAddressList){
					Intent intent=new Intent(AreaAddressActivity.this,TownAddressActivity.class);
					intent.putExtra("CODE", code);
					intent.putExtra("IS_BASE_INFO", isBaseInfo);
					startActivity(intent);
				}else {
					//显示地址详情
					showAddressList(addressBean.getData());
				}
			}else{
				// No children under a tapped area means the selection is final; for the initial
				// list load nothing happens.
				if(!isAddressList){
					AppContext.getAddressInfo().setOK(true);
					ActivityManagerHolder.getActivitysManager().beforeOneActivity();
					ActivityManagerHolder.getActivitysManager().beforeOneActivity();
					finish();
				}
			}
		}else if("11".equals(addressBean.getStatus())){
			AppContext.getAddressInfo().setOK(true);
			ActivityManagerHolder.getActivitysManager().beforeOneActivity();
			ActivityManagerHolder.getActivitysManager().beforeOneActivity();
			finish();
		}else if(10==Integer.parseInt(addressBean.getStatus())){
			// Status 10 is handled with the token failure dialog, showing the server's status
			// detail.
			AuthDialogUtil.tokenFailDialog(activity, addressBean.getStatusDetail(), null);
		}else{
			Toast.makeText(this, addressBean.getStatusDetail(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 显示地址
	 * @param list
	 */
	private void showAddressList( List<DataBean> list){
		// dataList is replaced so click positions index into the list now displayed.
		dataList=list;
		// The adapter is built once; later loads only swap its data and refresh.
		if(addressAdapter==null){
			addressAdapter=new AddressAdapter(this, dataList);
			listView.setAdapter(addressAdapter);
		}else {
			addressAdapter.setData(dataList);
			addressAdapter.notifyDataSetChanged();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManagerHolder.getActivitysManager().finishActivity(this);
	}

	@Override
	protected String getPageTitle() {
		// Uses the visible title, falling back to the class name when it is empty.
		String result = "";
		result = titleView.getText().toString();
		if (TextUtils.isEmpty(result)) {
			result = getClass().getName();
		}
		return result;
	}
}
