/*
 * Lets the user pay a shop reached by scanning: the shop from the launching intent is shown, the
 * typed amount drives the total display and whether confirm accepts clicks, and confirming asks
 * ScanCodePayPresenter to create an order with the chosen payment option. The presenter answers
 * through the View methods: showOnlinePayOptions fills the option list, and onCreateOrderSuccess
 * hands the order's pay parameters to PayFactory. A PayCallback then opens the result page on
 * success and closes this screen when payment finishes.
 */
package com.evmetro.znj.mine.scancode.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class ScanCodePayActivity extends BaseWithDialogActivity<ScanCodePayContract.Presenter> implements ScanCodePayContract.View{

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.scodepay_shop_icon)
    SimpleDraweeView shopIcon;
    @BindView(R.id.scodepay_shop_name)
    TextView shopName;
    @BindView(R.id.scodepay_price_edit)
    EditText payPreiceEdit;
    @BindView(R.id.scodepay_taotal_tv)
    TextView totalPreice;
    @BindView(R.id.scodepay_rmb_tv)
    TextView rmbTv;
    @BindView(R.id.scodepay_confirm_tv)
    TextView confirmButtonTv;
    @BindView(R.id.payment_option_layout)
    PayCategoryLayout mPayOptions;

    /**
     * Read from the intent extra key_scanpay_bean; initView skips the shop header when it is null,
     * but confirming and a successful payment both read it directly, so it must be set by then.
     */
    ShopInfoBean shopInfo;
    ScanCodePayPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ScanCodePayPresenter(this);
        // The options reach the screen later through showOnlinePayOptions, not as a return value.
        mPresenter.queryOnlinePayOptions();
        initView();
    }

    @Override
    protected void parserIntent() {
        shopInfo = getIntent().getExtras().getParcelable("key_scanpay_bean");
    }

    private void initView() {
        toolBar.setTitle(R.string.scancodepay_title);
        // Starts in the zero-amount state: gray text, total "0" and a confirm button that ignores
        // clicks, the same as totalChange(0) would show.
        int color = Util.resolveColor(R.color.bg_color_dddddd_gray);
        rmbTv.setTextColor(color);
        totalPreice.setTextColor(color);
        totalPreice.setText("0");
        confirmButtonTv.setBackgroundColor(color);
        confirmButtonTv.setClickable(false);

        if (shopInfo!=null) {
        shopIcon.setImageURI(shopInfo.getImgurl());
        shopName.setText(shopInfo.getShopName());
        }
        payPreiceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The amount is read back from the field after the helper call rather than taken
                // from s. An empty field counts as 0, and "12.5" gives 12.5.
                Tool.editZeroLimit(s,2,payPreiceEdit);// format double
                String payprice = payPreiceEdit.getText().toString().trim();
                double total = 0;
                if (!TextUtils.isEmpty(payprice)) {// 计算总金额;
                    total = Double.parseDouble(payprice);
                }

                totalChange(total);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void totalChange(double total){
        // One threshold drives all four views: for 12.5 the amount turns red, the text comes from
        // Tool.keepString2Int("12.5") and the button becomes clickable; for 0 it returns to gray,
        // "0" and not clickable.
        int color =  Util.resolveColor(total>0.0?R.color.color_e52f17_red:R.color.bg_color_dddddd_gray);
        rmbTv.setTextColor(color);
        totalPreice.setTextColor(color);
        totalPreice.setText(total>0.0 ? Tool.keepString2Int(""+total) : "0");
        confirmButtonTv.setBackgroundColor(color);
        confirmButtonTv.setClickable(total>0.0);
    }

    @OnClick(R.id.scodepay_confirm_tv)
    public void onConfirmClick(){// 创建支付订单;
        // Sends the shop id as a string, the trimmed typed amount and the id of the option
        // selected in mPayOptions. The button is clickable only while the amount is above zero.
        mPresenter.createOrderFromServer(String.valueOf(shopInfo.getShopId()),
                payPreiceEdit.getText().toString().trim(),mPayOptions.getPaymentId());
    }

    /**
     * 在线支付支付方式
     * @param data
     */
    @Override
    public void showOnlinePayOptions(List<PaymentInfo> data) {
        mPayOptions.setData(data);
    }

    @Override
    public void onCreateOrderSuccess(ResponseCreateOrderItem responseCreateOrderItem,int categoryType) {
        ResponseOrderInfo responseItem = responseCreateOrderItem.getOrderInfo();
        PayParamItem payParamItem = responseCreateOrderItem.getPayParamItem();
        // If the response lacks either the order info or the pay parameters, no payment starts and
        // the screen stays open.
        if(responseItem == null || payParamItem == null){
            return;
        }
        PayCallback payCallback = new PayCallback(responseItem);
        // The category picks the PayFactory channel and the pay parameter it receives; any other
        // value starts no payment.
        switch (categoryType) {
            case 11:// 微信
                PayFactory.wxpay(this,payParamItem.getAppid(),payParamItem,payCallback);
                break;
            case 8:// 支付宝
                PayFactory.alipay(this,payParamItem.getSign(), payCallback);
                break;
            case 3:// 银联；
                PayFactory.unionPay(this,payParamItem.getTn(),payCallback);
                break;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scancodepay);
    }


    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * Keeps the created order so the success path can pass its bank order id to the result page.
     */
    class PayCallback extends SimplePayCallback {
        ResponseOrderInfo responseItem;
        public PayCallback(ResponseOrderInfo responseOrderItem) {
            responseItem = responseOrderItem;
        }

        @Override
        public void onSuccess() {
            openPayResultActivity();// 打开支付结果页面
        }

        @Override
        protected void onFinish() {
            // Closes this screen when payment ends. This is separate from the success path, which
            // also finishes after starting the result page.
            ScanCodePayActivity.this.finish();//finish this act;
        }

        private void openPayResultActivity() {
            Bundle bundle = new Bundle();
            // The result page receives the bank order id and the shop image url under fixed keys.
            bundle.putInt("intent_key_order_id", responseItem.getOrderIdForBank());
            bundle.putString("img_url",shopInfo.getImgurl()) ;
            NavigationUtil.toScanSuccess(mContext, bundle);
            ScanCodePayActivity.this.finish();
        }
    }
}
