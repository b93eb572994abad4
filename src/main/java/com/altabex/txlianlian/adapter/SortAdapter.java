/*
 * Shows SortModel rows as a name under an optional letter header, and maps rows to sections by the
 * first letter of their sort letters. getView builds a row once and reuses it through its tag. It
 * then asks getSectionForPosition and getPositionForSection whether the row is the first of its
 * section, and only that row shows the header. Rows of one letter must be adjacent for each group
 * to get its header above it.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.altabex.txlianlian.bean.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The A-Z brand list: rows sorted by letter, the first row of each letter shows the letter above it.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        // Null becomes an empty list. A given list is kept, not copied, so a caller that changes
        // it must call updateListView or notify.
        this.list = list == null ? new ArrayList<SortModel>() : list;
    }

    public void updateListView(List<SortModel> list) {
        this.list = list == null ? new ArrayList<SortModel>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView tvLetter;
        TextView tvName;
        if (convertView == null) {
            // 12 dp converted to pixels for this screen. At density 2.0 this is 24 px, so the
            // letter gets 24 px at the sides and 8 px above and below.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            tvLetter = new TextView(context);
            tvLetter.setBackgroundColor(Color.parseColor("#F2F3F5"));
            tvLetter.setPadding(padding, padding / 3, padding, padding / 3);
            tvName = new TextView(context);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvName.setPadding(padding, padding, padding, padding);
            row.addView(tvLetter);
            row.addView(tvName);
            // The two text views ride in the row's tag so a recycled row needs no lookup: views[0]
            // is the header and views[1] the name.
            row.setTag(new TextView[]{tvLetter, tvName});
        } else {
            row = (LinearLayout) convertView;
        }
        TextView[] views = (TextView[]) row.getTag();
        tvLetter = views[0];
        tvName = views[1];
        SortModel model = list.get(position);
        int section = getSectionForPosition(position);
        // Example: rows "apple", "Avis", "Bose" give sections 'A', 'A', 'B'.
        // getPositionForSection('A') is 0, so row 0 shows its header and row 1 hides it, while row
        // 2 shows one as the first 'B'.
        if (position == getPositionForSection(section)) {
            tvLetter.setVisibility(View.VISIBLE);
            // The header shows the row's whole sort letters string, not only the section
            // character.
            tvLetter.setText(model.getSortLetters());
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        tvName.setText(model.getName());
        return row;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * The first row whose letter is the given one, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top, so each call may pass over the whole list. The first character
        // is uppercased before comparing, so "a" and "A" share a section.
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).getSortLetters();
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        // Rows with null or empty sort letters fall in the '#' section.
        return letters == null || letters.isEmpty() ? '#' : Character.toUpperCase(letters.charAt(0));
    }
}
