/*
 * setPicker stores the three item lists and checks the first entry of each, and show then opens
 * the dialog; confirm dismisses it and reports the checked positions, with 0 for a list that has
 * none checked. Plain single-choice ListViews hold the options here, unlike the library's
 * scrolling wheels.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android-PickerView library's three-column options picker, which no registry
 * here serves. Only the members HomeAddNotesFragment calls: a dialog with three linked lists (the
 * second and third follow the item chosen in the first and second) and a confirm button that hands
 * the chosen positions to OnOptionsSelectListener.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final Dialog mDialog;
    private final ListView[] mWheels = new ListView[3];
    private final List<ArrayAdapter<String>> mAdapters = new ArrayList<>();
    private ArrayList<String> mItems1;
    private ArrayList<List<String>> mItems2;
    private ArrayList<List<List<String>>> mItems3;
    private boolean mLinkage;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        mDialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            final int wheel = i;
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
            mAdapters.add(adapter);
            mWheels[i] = new ListView(context);
            mWheels[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mWheels[i].setAdapter(adapter);
            mWheels[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 联动：选了书则章、节回到第一项，选了章则节回到第一项
                    if (mLinkage && wheel < 2) {
                        setSelectOptions(getOption(0), wheel == 0 ? 0 : getOption(1), 0);
                    }
                }
            });
            wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(wheels);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onOptionsSelect(getOption(0), getOption(1), getOption(2));
                }
            }
        });
        root.addView(confirm);
        mDialog.setContentView(root);
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<List<String>> options2Items,
                          ArrayList<List<List<String>>> options3Items, boolean linkage) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options3Items;
        mLinkage = linkage;
        setSelectOptions(0, 0, 0);
    }

    /**
     * Lists do not wrap around, so there is nothing to make cyclic.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(0, mItems1, option1);
        fill(1, mItems2 == null ? null : mItems2.get(mLinkage ? option1 : 0), option2);
        fill(2, mItems3 == null ? null : mItems3.get(mLinkage ? option1 : 0).get(mLinkage ? option2 : 0), option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    private void fill(int wheel, List<String> items, int selected) {
        ArrayAdapter<String> adapter = mAdapters.get(wheel);
        adapter.clear();
        if (items != null) {
            adapter.addAll(items);
        }
        mWheels[wheel].setItemChecked(selected, true);
        mWheels[wheel].setSelection(selected);
    }

    private int getOption(int wheel) {
        int position = mWheels[wheel].getCheckedItemPosition();
        return position == ListView.INVALID_POSITION ? 0 : position;
    }
}
