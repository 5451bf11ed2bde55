/*
 * Shows the form for a delivery address. initView reads an optional Address from the "address"
 * extra, fills the fields from it, and sets up a province, city and district picker that writes
 * its choice into mTvArea. The save button checks name, phone, area and detail in that order and
 * stops with a toast at the first failure. It then posts the form to ADD_ADDRESS, or to
 * EDIT_ADDRESS with the address id when editing. On success it posts AddressChangedEvent and
 * closes after a success dialog.
 */
package com.rentetor.community.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.ApiConstants;
import com.rentetor.community.model.entity.Address;
import com.rentetor.community.model.event.AddressChangedEvent;
import com.rentetor.community.utils.CheckUtils;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a delivery address, or edits the "address" it is started with.
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_detail)
    EditText mEtDetail;

    /**
     * Null when adding; a non-null value switches the title, the prefilled fields and the endpoint
     * to editing.
     */
    private Address mAddress;
    private JDCityPicker mCityPicker;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected void initView() {
        // The address arrives as a Serializable extra; without the extra this is null and the
        // screen adds a new address.
        mAddress = (Address) getIntent().getSerializableExtra("address");
        mTvTitle.setText(mAddress == null ? R.string.add_address : R.string.edit_address);
        if (mAddress != null) {
            mEtName.setText(mAddress.user_name);
            mEtPhone.setText(mAddress.phone);
            mTvArea.setText(mAddress.area);
            mEtDetail.setText(mAddress.detail);
        }
        mCityPicker = new JDCityPicker();
        JDCityConfig config = new JDCityConfig.Builder().build();
        // PRO_CITY_DIS asks for all three levels, which onSelected then joins.
        config.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        mCityPicker.init(this);
        mCityPicker.setConfig(config);
    }

    @Override
    protected void initListener() {
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Names are joined with no separator: province A, city B and district C give
                // "ABC", and this text is the "area" sent on save.
                mTvArea.setText(province.getName() + city.getName() + district.getName());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_area, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_area:
                // Only opens the picker; the field changes when onSelected fires.
                mCityPicker.showCityPicker();
                break;
            case R.id.btn_save:
                // trim() makes a name of only spaces count as empty.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    UIUtils.showToast("请输入收货人姓名");
                    return;
                }
                if (!CheckUtils.isMobileNO(mEtPhone.getText().toString().trim())) {
                    UIUtils.showToast(R.string.please_enter_the_right_phone_number);
                    return;
                }
                // Not trimmed, since the area text comes only from the picker or the edited
                // address.
                if (TextUtils.isEmpty(mTvArea.getText())) {
                    UIUtils.showToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(mEtDetail.getText().toString().trim())) {
                    UIUtils.showToast("请输入详细地址");
                    return;
                }
                // Shown before the request; both callbacks dismiss it.
                showLoadingDialog(R.string.commiting);
                save();
                break;
        }
    }

    private void save() {
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());
        // Trimmed values are sent, the same ones the checks above accepted.
        params.put("user_name", mEtName.getText().toString().trim());
        params.put("phone", mEtPhone.getText().toString().trim());
        params.put("area", mTvArea.getText().toString());
        params.put("detail", mEtDetail.getText().toString().trim());
        if (mAddress != null) {
            // Only an edit sends the id of the address being changed.
            params.put("id", mAddress.id);
        }
        // The response body is not read, hence Object.
        OkGo.<Object>post(mAddress == null ? ApiConstants.ADD_ADDRESS : ApiConstants.EDIT_ADDRESS)
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // Posted before the dialog, so screens listening for AddressChangedEvent
                        // refresh right away, not after the dialog closes.
                        EventBus.getDefault().post(new AddressChangedEvent());
                        DialogUtils.showSuccessDialog(AddAddressActivity.this, R.string.save_success, new DialogUtils.SuccessDialogListener() {
                            @Override
                            public void afterDismiss() {
                                // Closes only once the success dialog has gone.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        // The form stays filled, so the user can tap save again.
                        UIUtils.showToast(msg);
                    }
                });
    }
}
