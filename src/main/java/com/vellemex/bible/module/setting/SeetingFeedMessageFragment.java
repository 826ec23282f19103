/*
 * A feedback page whose submit button shows a thank-you toast and closes the host activity.
 */
package com.vellemex.bible.module.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;

public class SeetingFeedMessageFragment extends BaseFragment {
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_seeting_feed_message,null);
    }

    @Override
    protected void initListener() {
        // The button is looked up through the activity rather than through this fragment's view,
        // so the layout must already be attached when initListener runs, or the lookup returns
        // null.
        getActivity().findViewById(R.id.setting_feedmessage_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "我们已收到您的意见，您的支持使我们进步最大的动力", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
