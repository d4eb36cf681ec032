/*
 * Stand-in for the yzq zxing scanner screen, which needs a camera and is not served: the scanned
 * text is typed instead and returned as RESULT_OK with the extra "codedContent".
 */
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText etContent = new EditText(this);
        etContent.setHint("二维码内容");
        Button btnOk = new Button(this);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK, new Intent().putExtra("codedContent", etContent.getText().toString()));
                finish();
            }
        });
        layout.addView(etContent);
        layout.addView(btnOk);
        setContentView(layout);
    }
}
