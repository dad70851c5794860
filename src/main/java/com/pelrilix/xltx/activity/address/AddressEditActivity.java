/*
 * Lets the user create a new delivery address or edit an existing one, then posts it to the
 * server. onCreate reads an operate code and an optional AddressEntity from the intent; when the
 * entity is present it prefills the form and saving edits that address, otherwise saving adds a
 * new one. Region names and ids arrive through an EventBus AddressSelectEvent after address_area
 * opens AddressSelectorActivity, and they are stored as address_area's text and tag, which the
 * request builders read back. Name and phone can also be filled from a contact chosen in the
 * system contacts picker. The EventBus registration made in onCreate is undone in onDestroy.
 */
package com.pelrilix.xltx.activity.address;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.AddressEntity;
import com.pelrilix.xltx.model.AddressSelectEvent;
import com.pelrilix.xltx.model.RegionEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressEditActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    CommonTitleBar title_bar;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.mobile)
    EditText mobile;
    @Bind(R.id.detail_address)
    EditText detail_address;
    @Bind(R.id.address_area)
    TextView address_area;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    /**
     * Address being edited, or null when adding; check uses this to choose between postHttp and
     * editAddress.
     */
    private AddressEntity addressEntity;
    /**
     * Public static so callers can pass it as the operate-code extra; when the incoming code
     * equals 1, a successful add posts an empty AddressEntity on EventBus instead of showing a
     * toast.
     */
    public static int operateChoose = 1;
    /**
     * Defaults to 0 when the extra is absent, so a screen opened without it never matches
     * operateChoose.
     */
    private int operateCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        operateCode = getIntent().getIntExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 0);
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2");
        if (addressEntity != null) {
            //已有值
            name.setText(addressEntity.recipientName);
            mobile.setText(addressEntity.recipientPhone);
            // Region text is the plain concatenation of province, city and district names. The tag
            // stays null here, which editAddress relies on to fall back to the entity's own ids.
            address_area.setText(addressEntity.provinceName + addressEntity.cityName + addressEntity.districtName);
            detail_address.setText(addressEntity.recipientAddress);
            if (addressEntity.isDefault == 1) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
            // addressType 0 selects the first radio button and any other value selects the second,
            // mirroring the 0/1 mapping used when saving.
            if (addressEntity.addressType == 0) {
                ((RadioButton) radio_group.getChildAt(0)).setChecked(true);
            } else {
                ((RadioButton) radio_group.getChildAt(1)).setChecked(true);
            }
        }

        title_bar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView leftView) {
                onBackPressed();
            }

            @Override
            public void rightViewClick(TextView rightView) {
                check();
            }

            @Override
            public void centerViewClick(TextView centerView) {

            }
        });
        // Must stay paired with the unregister in onDestroy, or EventBus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);

    }

    @Subscribe
    public void onEventMainThread(AddressSelectEvent addressSelectEvent) {
        // The list must hold at least three entries in province, city, district order; fewer
        // throws IndexOutOfBoundsException.
        List<RegionEntity> addressListEntities = addressSelectEvent.list;
/*0 省 1 市 2 区*/
        address_area.setText(addressListEntities.get(0).regionName + addressListEntities.get(1).regionName + addressListEntities.get(2).regionName);
        // The three region ids are kept in the tag as a String array, which postHttp and
        // editAddress read back as provinceId, cityId and districtId.
        address_area.setTag(new String[]
                {addressListEntities.get(0).id,
                        addressListEntities.get(1).id,
                        addressListEntities.get(2).id});

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.linear_choose_contanct, R.id.address_area, R.id.confirm_button})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_choose_contanct:
                // Request code 0 is the only one used, so onActivityResult does not check it.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), 0);
                break;
            case R.id.address_area:
                startActivity(new Intent(this, AddressSelectorActivity.class));
                break;
            case R.id.confirm_button:
                check();
                break;
            default:
                break;
        }
    }

    /**
     * Validates name, phone, region and detail address in that order and stops at the first
     * failure, focusing the field and showing an error or a toast. It sends the add or edit
     * request only when all four pass, and returns whether a request was sent.
     */
    private boolean check() {
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            name.requestFocus();
            name.setError("姓名不能为空");
            return false;
        }
        // Phone validity is decided by StringUtil.isPhone on the trimmed text, so surrounding
        // spaces do not fail it.
        if (!StringUtil.isPhone(mobile.getText().toString().trim())) {
            mobile.requestFocus();
            mobile.setError("手机号码格式错误");
            return false;
        }

        // The region has no inline error, so a toast is used instead; this checks the displayed
        // text, not the tag.
        if (TextUtils.isEmpty(address_area.getText().toString().trim())) {
            ToastUtil.showToast("请选择地区");
            return false;
        }

        if (TextUtils.isEmpty(detail_address.getText().toString().trim())) {
            detail_address.requestFocus();
            detail_address.setError("地址不能为空");
            return false;
        }
        if (addressEntity == null) {
            postHttp();
        } else {
            editAddress(addressEntity.id);
        }
        return true;
    }

    /**
     * Builds the add request from the form and posts it to baseUrl; the progress dialog shown here
     * is dismissed in both callbacks.
     */
    private void postHttp() {
        showProgressDialog();
        // For a new address the tag is set only by onEventMainThread; if it is still null, reading
        // costemCodes[0] throws NullPointerException.
        String[] costemCodes = (String[]) address_area.getTag();
        // addressType is 0 when radio1 is checked and 1 otherwise, and isDefault is 1 or 0 from
        // the checkbox; create2 packs the parameters for the add-address action.
        JPHRequestBase jphRequestBase = new JPHRequestBase()
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("recipientName", name.getText().toString().trim())
                .addParam("addressType", radio_group.getCheckedRadioButtonId() == R.id.radio1 ? 0 : 1)
                .addParam("recipientPhone", mobile.getText().toString().trim())
                .addParam("provinceId", costemCodes[0])
                .addParam("cityId", costemCodes[1])
                .addParam("districtId", costemCodes[2])
                .addParam("recipientAddress", detail_address.getText().toString().trim())
                .addParam("isDefault", checkbox.isChecked() ? 1 : 0)
                .create2(CommonConstant.yAddAddress);
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                        ToastUtil.showToast("地址添加失败");
                    }

                    @Override
                    public void onResponse(String obj) {
                        // The dialog is dismissed before parsing, so a parse failure caught below
                        // does not leave it showing.
                        cancleProgressDialog();
                        // Any parse error, such as a body that is not JSON, is only logged, and
                        // the screen stays open.
                        try {
                            Gson gson = new Gson();
                            JPHResponseBase responseBase = gson.fromJson(obj, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // success 1 closes the screen; any other value shows the server's
                            // message and keeps the form open for correction.
                            if (responseBase.getSuccess() == 1) {
                                // When opened in choose mode, an empty AddressEntity is posted on
                                // EventBus as a signal to its subscribers, and no toast is shown.
                                if (operateCode == operateChoose) {
                                    AddressEntity addressEntity1 = new AddressEntity();
                                    EventBus.getDefault().post(addressEntity1);
                                } else {
                                    ToastUtil.showToast("地址添加成功");
                                }
                                onBackPressed();
                            } else {
                                ToastUtil.showToast(responseBase.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends the same fields as postHttp plus the address id, packed for the modify-address action.
     */
    private void editAddress(int id) {
        showProgressDialog();
        String[] costemCodes = (String[]) address_area.getTag();
        // A null tag means no new region was picked since the screen opened, so the ids are
        // rebuilt from the entity; for example, provinceId 11 becomes "11".
        if (costemCodes == null) {
            costemCodes = new String[]{addressEntity.provinceId + "", addressEntity.cityId + "", addressEntity.districtId + ""};
        }
        JPHRequestBase jphRequestBase = new JPHRequestBase()
                .addParam("id", id)
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("recipientName", name.getText().toString().trim())
                .addParam("addressType", radio_group.getCheckedRadioButtonId() == R.id.radio1 ? 0 : 1)
                .addParam("recipientPhone", mobile.getText().toString().trim())
                .addParam("provinceId", costemCodes[0])
                .addParam("cityId", costemCodes[1])
                .addParam("districtId", costemCodes[2])
                .addParam("recipientAddress", detail_address.getText().toString().trim())
                .addParam("isDefault", checkbox.isChecked() ? 1 : 0)
                .create2(CommonConstant.yModifyAddress);
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String obj) {
                        cancleProgressDialog();
                        try {
                            Gson gson = new Gson();
                            JPHResponseBase responseBase = gson.fromJson(obj, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // On success the screen closes without posting any EventBus event,
                            // whatever the operate code.
                            if (responseBase.getSuccess() == 1) {
                                ToastUtil.showToast("地址修改成功");
                                onBackPressed();
                            } else {
                                ToastUtil.showToast(responseBase.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick leaves the form unchanged; any exception
        // from the queries is logged and ignored.
        try {
            if (resultCode == Activity.RESULT_OK) {
                //返回了联系人信息，取得选中的联系人
                ContentResolver reContentResolverol = getContentResolver();
                Uri contactData = data.getData();
                // managedQuery ties this cursor to the activity's lifecycle, which is why it is
                // not closed here, unlike the phone cursor below.
                Cursor cursor = this.managedQuery(contactData, null, null, null,
                        null);
                cursor.moveToFirst();
                String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // The contact id links the picked contact to its rows in the separate Phone table.
                String contactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phone = reContentResolverol.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = ?", new String[]{contactId}, null);
                // Loops over the contact's phone rows until one has a non-empty number,
                // overwriting mobile on each pass. For example, "+86 139 1234 5678" becomes
                // "13912345678". With no phone rows, neither name nor mobile changes.
                while (phone.moveToNext()) {
                    String usernumber = phone.getString(phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    name.setText(username);
                    mobile.setText(TextUtils.isEmpty(usernumber) ? "" : usernumber.replace("+86", "").replace(" ", ""));
                    if (!TextUtils.isEmpty(usernumber)) {
                        break;
                    }
                }
                // This cursor comes from ContentResolver.query and is not managed by the activity,
                // so it is closed here.
                phone.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
