/*
 * Lists four contact rows, each of which places a call to a fixed number. initView registers this
 * activity on all four rows, onClick maps the row id to its number, and Call builds a tel: URI and
 * starts ACTION_CALL.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.utils.StringUtils;

public class Activity_Help extends KSNormalActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onKsCreate(savedInstanceState, R.layout.activity_help);
        try {
            // The views are wired before the title bar here; an exception in either step is caught
            // and printed, and the screen stays open.
            initView();
            initTitleLayout();
            setTitleName(StringUtils.GetResStr(R.string.view_appeal));
            setTitleLeft(R.drawable.ks_return);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        findViewById(R.id.tv_command_centre).setOnClickListener(this);
        findViewById(R.id.tv_110).setOnClickListener(this);
        findViewById(R.id.tv_120).setOnClickListener(this);
        findViewById(R.id.tv_119).setOnClickListener(this);
    }

    @Override
    protected void onClickLeft() {
        onKsFinish();
    }

    @Override
    protected void onClickRight() {

    }

    @Override
    public void onClick(View v) {
        // A failure to start the call, such as a SecurityException when the call permission is
        // missing, is caught and only printed.
        try {
            switch (v.getId()) {
                case R.id.tv_command_centre:
                    Call("00860000000000");
                    break;
                case R.id.tv_110:
                    Call("110");
                    break;
                case R.id.tv_120:
                    Call("120");
                    break;
                case R.id.tv_119:
                    Call("119");
                    break;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void Call(String number) {
        // Null or empty numbers are skipped, though every caller here passes a non-empty literal.
        if (StringUtils.StringIsNotNullOrEmpty(number)) {
            // ACTION_CALL dials at once, without the dialer asking for confirmation.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            startActivity(intent);
        }
    }
}
