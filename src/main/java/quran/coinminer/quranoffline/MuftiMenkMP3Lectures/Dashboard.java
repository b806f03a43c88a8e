/*
 * Sets the shared title and binds each of the two buttons to start its own screen on top of this
 * one; the dashboard is never finished, so back returns here.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The hub the launch screen's card opens: one entry for the lectures list and one for My
 * Collection.
 */
public class Dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        ((TextView) findViewById(R.id.tv_apptitle)).setText(R.string.app_name);
        open(R.id.btn_lectures, MainActivity.class);
        open(R.id.btn_collection, MyCollection.class);
    }

    /**
     * Looks the button up by id and starts the given activity class on every tap; the id must be
     * in the dashboard layout, or findViewById returns null and this throws.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Dashboard.this, screen));
            }
        });
    }
}
