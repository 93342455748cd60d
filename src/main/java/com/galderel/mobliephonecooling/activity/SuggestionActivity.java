/*
 * Collects a suggestion and a contact from two text fields. A watcher keeps a trimmed character
 * count against 500 in tvLength, and the commit button runs commit, which checks both fields,
 * shows a toast and closes the screen.
 */
package com.galderel.mobliephonecooling.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.base.BaseActivity;

public class SuggestionActivity extends BaseActivity {
    private EditText etContent;
    private EditText etContact;
    private TextView tvCommit;
    private TextView tvLength;

    @Override
    public void initData() {

    }

    @Override
    public boolean isStatusDefault() {
        return false;
    }

    @Override
    public void initView() {
        etContent = fvbi(R.id.et_content);
        etContact = fvbi(R.id.et_contact);
        tvCommit = fvbi(R.id.tv_commit);
        tvLength = fvbi(R.id.tv_length);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again instead of using s and trims it, so only leading and
                // trailing spaces are left out of the count; for example "  abc " shows 3/500.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    tvLength.setText("0/500");
                } else {
                    tvLength.setText(content.length() + "/500");
                }
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        String content = etContent.getText().toString().trim();
        // The contact is not trimmed, so spaces alone count as filled in, while content made only
        // of spaces is rejected.
        String contact = etContact.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入意见建议内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            Toast.makeText(this, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
            return;
        }

        // Nothing is stored or sent here; passing both checks only shows a thank-you toast and
        // finishes.
        Toast.makeText(this, "非常感谢您的宝贵意见和建议，我们会及时查阅和改进！~", Toast.LENGTH_SHORT).show();
        finish();


    }

    @Override
    public int getLayout() {
        return R.layout.activity_suggestion;
    }
}
