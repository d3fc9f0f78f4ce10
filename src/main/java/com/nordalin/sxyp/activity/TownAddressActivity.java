package com.nordalin.sxyp.activity;

import com.nordalin.sxyp.ActivityManagerHolder;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.model.AddressBean;

/**
 * Last step of the address picker: the towns of the county picked in AreaAddressActivity ("CODE").
 * A town completes the address and closes the picker's four screens.
 */
public class TownAddressActivity extends ProvinceAddressActivity {

    @Override
    protected void onAreaPicked(AddressBean.DataBean area) {
        AppContext.getAddressInfo().setAddTown(area.getAreaname());
        AppContext.getAddressInfo().setAddTownCode(area.getAreaid());
        AppContext.getAddressInfo().setOK(true);
        // Province, city and county screens lie below this one.
        ActivityManagerHolder.getActivitysManager().beforeOneActivity();
        ActivityManagerHolder.getActivitysManager().beforeOneActivity();
        ActivityManagerHolder.getActivitysManager().beforeOneActivity();
        finish();
    }
}
