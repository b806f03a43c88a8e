/*
 * Asks whether to exit: yes finishes only this screen, while no starts a fresh launch screen and
 * then finishes this one, so back from that launch screen does not come here again.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The screen back opens from the launch screen: yes leaves the app, no goes back to the launch
 * screen.
 */
public class Exit_Layout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_layout);
        ((TextView) findViewById(R.id.tv_apptitle)).setText("Do you want to exit?");
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing else is started, so what shows next is whatever lies under this screen
                // on the back stack.
                finish();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Exit_Layout.this, Startapp_screen.class));
                finish();
            }
        });
    }
}
