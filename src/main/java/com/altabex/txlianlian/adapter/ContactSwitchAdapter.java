/*
 * Lists the switches of a scene, and each row shows a switch name and a status label chosen from
 * the item's product id and numeric status. convert picks one of four label schemes: two fixed
 * ids, the ids accepted by isTriStatusProduct, the ids accepted by isBinaryStatusProduct, and a
 * default on/off scheme. The two helper methods are plain exact-match lookups on the id string.
 */
package com.altabex.txlianlian.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.SwitchSceneDetail;

import com.altabex.txlianlian.util.LogUtil2;

import java.util.List;

public class ContactSwitchAdapter extends BaseQuickAdapter<SwitchSceneDetail, ContactSwitchAdapter.ViewHolder> {

    public ContactSwitchAdapter(List<SwitchSceneDetail> data) {
        super(R.layout.item_contact_switch_list, data);
    }

    @Override
    public void convert(ViewHolder holder, SwitchSceneDetail item) {
        TextUtils.isEmpty(item.getSwitchName());
        holder.tvSwitchName.setText(item.getSwitchName());
        LogUtil2.log("item.getSwitchName() == " + item.getSwitchName());
        // These two ids reverse the default mapping: 0 is off, 1 is on, and any other status shows
        // the reverse label. getProductId must not be null, since equals is called on it.
        if (item.getProductId().equals("HZRS49IGKF") || item.getProductId().equals("RLTRA0SSHB")) {
            if (item.getStatus() == 0) {
                holder.tvSwitchContent.setText(R.string.off);
            } else if (item.getStatus() == 1) {
                holder.tvSwitchContent.setText(R.string.on);
            } else {
                holder.tvSwitchContent.setText(R.string.reverse);
            }
        } else if (isTriStatusProduct(item.getProductId())) {
            //开、关、暂停
            switch (item.getStatus()) {
                // Here 0 is on and 1 is off, and every other status, for example 2 or -1, shows
                // stop.
                case 0:
                    holder.tvSwitchContent.setText(R.string.on);
                    break;
                case 1:
                    holder.tvSwitchContent.setText(R.string.off);
                    break;
                default:
                    holder.tvSwitchContent.setText(R.string.stop);
                    break;
            }

        } else if (isBinaryStatusProduct(item.getProductId())) {
            //暂停、开、关
            switch (item.getStatus()) {
                // Only -1, 0 and 1 are handled here; any other status sets no text, so the label
                // keeps what the view held before.
                case -1:
                    holder.tvSwitchContent.setText(R.string.stop);
                    break;
                case 0:
                    holder.tvSwitchContent.setText(R.string.on);
                    break;
                case 1:
                    holder.tvSwitchContent.setText(R.string.off);
                    break;
            }
        } else {
            // Default scheme: 0 is on and every other value, including -1, is off.
            if (item.getStatus() == 0) {
                holder.tvSwitchContent.setText(R.string.on);
            } else {
                holder.tvSwitchContent.setText(R.string.off);
            }
        }
    }

    /**
     * True for exactly twelve ids, matched case-sensitively; convert checks isTriStatusProduct
     * first, so an id listed in both would take the tri scheme.
     */
    public boolean isBinaryStatusProduct(String productId) {
        // 状态为 -1、0、1 的产品
        return productId.equals("0I0T7Q7C03")
                || productId.equals("NKKLNDVRXJ")
                || productId.equals("GU884PAR3M")
                || productId.equals("YY79GPGH6Y")
                || productId.equals("76W3TCCCPK")
                || productId.equals("D5T8H45N9J")
                || productId.equals("6VBZ2PYY07")
                || productId.equals("8ZAMWDP5WQ")
                || productId.equals("NQ0CKWJZTZ")
                || productId.equals("DVDE9VUWJY")
                || productId.equals("KZTU1B2N2Y")
                || productId.equals("ZIP4G9IKYY");
    }

    /**
     * True for exactly ten ids; a null productId throws here, as in the other lookup.
     */
    public boolean isTriStatusProduct(String productId) {
        // 开、关、暂停
        return productId.equals("Y3CXU33AXF")
                || productId.equals("7R8TSYEFM4")
                || productId.equals("PDCFCNRX97")
                || productId.equals("WFTNYALZU9")
                || productId.equals("RG0N3US5E8")
                || productId.equals("NICAX6OI8W")
                || productId.equals("G79RHMP0UD")
                || productId.equals("KFXYS0H9PD")
                || productId.equals("SLA748JTIK")
                || productId.equals("ZQO8Z4FXNR");
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_switch_name)
        public TextView tvSwitchName;
        @BindView(R.id.tv_switch_content)
        public TextView tvSwitchContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
