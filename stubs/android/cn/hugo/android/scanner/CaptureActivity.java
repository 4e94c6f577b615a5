/*
 * Stand-in for the camera scanner module (cn.hugo.android.scanner; a device, not rebuilt): a plain
 * screen where the code that the camera would read is typed. On confirm it answers as the scanner
 * does: it posts ECaptureResult with the FROM_TYPE it was started with and the text, and finishes.
 */
package cn.hugo.android.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText text = new EditText(this);
        text.setId(android.R.id.edit);
        text.setHint("扫到的内容");
        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        layout.addView(text);
        layout.addView(confirm);
        setContentView(layout);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ECaptureResult(getIntent().getIntExtra("FROM_TYPE", 0), text.getText().toString()));
                finish();
            }
        });
    }
}
