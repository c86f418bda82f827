/*
 * Renders a bill history list in which each BillItem is either a month header, marked by day 0, or
 * a dated entry. getItemViewType picks the row kind from the item and its neighbours, and
 * getLayoutId turns that kind into a layout through iconIds. bindView then fills the row. Headers
 * get a year-month label, while entries get a date label, icon, description and signed amount
 * chosen by item.type.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.model.BillItem;

import java.util.List;

public class BillListAdapter extends ItemAdapter<BillItem> {
    /**
     * Layout resources indexed by view type 0 to 3, so their order must follow getItemViewType's
     * return values and their count must match getViewTypeCount.
     */
    public int[] iconIds = new int[]{R.layout.jedi_detail_item_head, R.layout.jedi_detail_item_before, R.layout.jedi_detail_item, R.layout.jedi_detail_item_after};

    public BillListAdapter(Context context, List list) {
        super(context, list);
    }

    // 0: month header, 1: first entry after a header, 2: entry followed by one of the same day, 3: last entry of its day
    @Override
    public int getItemViewType(int pos) {
        BillItem item = (BillItem) getItem(pos);
        // Day 0 marks a header row, which is decided without looking at any neighbour.
        if (item.day == 0) {
            return 0;
        }
        // Worked case: rows [header, May 3, May 3, May 4] give types 0, 1, 3, 3. The second May 3
        // gets 3 because the next row's day is 4, not 3.
        BillItem before = (BillItem) getItem(pos - 1);
        if (before.day == 0) {
            return 1;
        }
        if (before.month != item.month) {
            return 0;
        }
        // Only the next row's day is compared, not its month; the last row has no successor and
        // always takes type 3.
        if (pos < getCount() - 1) {
            return item.day == ((BillItem) getItem(pos + 1)).day ? 2 : 3;
        } else {
            return 3;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Four row kinds, one for each layout in iconIds.
        return 4;
    }

    @Override
    public int getLayoutId(int position) {
        // The type is recomputed on every call, so the chosen layout depends on the neighbouring
        // rows at that moment.
        return this.iconIds[getItemViewType(position)];
    }

    @Override
    public View bindView(View view, ViewHolder holder, BillItem item) {
        // holder.position is the row being bound; header rows only fill date_text, with the item's
        // year and month.
        if (getItemViewType(holder.position) == 0) {
            ((TextView) holder.findView(view, R.id.date_text)).setText(this.context.getString(R.string.text_year_month, item.year, item.month));
        } else {
            TextView moneyText = holder.findView(view, R.id.money_text);
            TextView descText = holder.findView(view, R.id.desc_text);
            TextView dateText = holder.findView(view, R.id.date_text);
            ImageView typeImage = holder.findView(view, R.id.type_img_view);
            // Rows from the same day share one date label. It shows only when the month or day
            // differs from the row above, and row 0 always shows it.
            if (holder.position != 0) {
                BillItem before = (BillItem) getItem(holder.position - 1);
                if (before.month != item.month || before.day != item.day) {
                    dateText.setText(this.context.getString(R.string.text_month_day, item.month, item.day));
                    dateText.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the label's space in the layout, unlike GONE.
                    dateText.setVisibility(View.INVISIBLE);
                }
            } else {
                dateText.setText(this.context.getString(R.string.text_month_day, item.month, item.day));
                dateText.setVisibility(View.VISIBLE);
            }
            // Types 1 and 2 are spending, shown with the subtract format in green; types 3 to 7
            // are income, shown with the add format in red. Any other type sets none of these
            // views, so a reused row keeps what it showed before.
            switch (item.type) {
                case 1:
                    typeImage.setImageResource(R.drawable.bill_icon_expend);
                    descText.setText(item.taskName);
                    // The amount is in cents: 1999 shows as 19.99.
                    moneyText.setText(this.context.getString(R.string.text_money_sub_x, item.money / 100.0));
                    moneyText.setTextColor(this.context.getResources().getColor(R.color.green_main));
                    break;
                case 2:
                    typeImage.setImageResource(R.drawable.bill_icon_expend);
                    descText.setText("基础服务费");
                    moneyText.setText(this.context.getString(R.string.text_money_sub_x, item.money / 100.0));
                    moneyText.setTextColor(this.context.getResources().getColor(R.color.green_main));
                    break;
                case 3:
                    typeImage.setImageResource(R.drawable.bill_icon_recharge);
                    // Only payType 1 is labelled as a card recharge; every other value is
                    // labelled as Alipay.
                    descText.setText(item.payType == 1 ? "充值卡充值" : "支付宝充值");
                    moneyText.setText(this.context.getString(R.string.text_money_add_x, item.money / 100.0));
                    moneyText.setTextColor(this.context.getResources().getColor(R.color.red));
                    break;
                case 4:
                    typeImage.setImageResource(R.drawable.bill_icon_conversion);
                    // Type 4 uses the item's device field as its description.
                    descText.setText(item.device);
                    moneyText.setText(this.context.getString(R.string.text_money_add_x, item.money / 100.0));
                    moneyText.setTextColor(this.context.getResources().getColor(R.color.red));
                    break;
                case 5:
                    typeImage.setImageResource(R.drawable.bill_icon_conversion);
                    descText.setText("金币兑换");
                    moneyText.setText(this.context.getString(R.string.text_money_add_x, item.money / 100.0));
                    moneyText.setTextColor(this.context.getResources().getColor(R.color.red));
                    break;
                case 6:
                    typeImage.setImageResource(R.drawable.bill_icon_present);
                    descText.setText("赠送");
                    moneyText.setText(this.context.getString(R.string.text_money_add_x, item.money / 100.0));
                    moneyText.setTextColor(this.context.getResources().getColor(R.color.red));
                    break;
                case 7:
                    typeImage.setImageResource(R.drawable.bill_icon_recharge);
                    descText.setText("系统充值");
                    moneyText.setText(this.context.getString(R.string.text_money_add_x, item.money / 100.0));
                    moneyText.setTextColor(this.context.getResources().getColor(R.color.red));
                    break;
            }
        }
        return view;
    }
}
