/*
 * Shows three tiles on the armor screen and sends each tap to a training screen. After the layout
 * is inflated, onViewCreated binds the tiles and makes this fragment their click listener. The
 * power and speed tiles read the shared "isConnect" flag from MainActivity's preferences. If it is
 * set, they start ArmorActivity with a fixed set of extras; if not, they toggle the shared menu
 * and show a toast asking for a Bluetooth connection. The challenge tile ignores the flag, closes
 * any shared GATT connection and starts CombatActivity.
 */
package com.example.playtabtest.armor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.foot.CombatActivity;

public class ArmorFragment extends Fragment implements View.OnClickListener{
    /**
     * Bound in onViewCreated, so these are null until the view exists and must not be touched from
     * onCreateView.
     */
    private LinearLayout armor_power, armor_speed, armor_challenge;
    /**
     * A single Intent field reused by every branch; each click builds a new one and overwrites it,
     * so no extras carry over between taps.
     */
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_armor, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        armor_power = (LinearLayout) view.findViewById(R.id.armor_power);
        armor_speed = (LinearLayout) view.findViewById(R.id.armor_speed);
        armor_challenge = (LinearLayout) view.findViewById(R.id.armor_challenge);
        armor_power.setOnClickListener(this);
        armor_speed.setOnClickListener(this);
        armor_challenge.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Read fresh on every click rather than cached, so a flag cleared elsewhere, such as by
        // the multiplayer fragment, takes effect at once; a missing key counts as not connected.
        boolean isConnect = MainActivity.sharedPreferences.getBoolean("isConnect", false);
        Log.d("wcs", "----con  " +isConnect);
        switch (v.getId()) {
            case R.id.armor_power:
                if (isConnect) {
                    intent = new Intent(getActivity(), ArmorActivity.class);
                    intent.putExtra("product_sign", "shabao");
                    intent.putExtra("usage_mode", "liliang");
                    intent.putExtra("page_name", "shabao_liliang");
                    // Power mode passes a fixed count of 100 and a limit_time of 60; ArmorActivity
                    // receives these as int extras, not strings.
                    intent.putExtra("kind", "action_kind_infinite");
                    intent.putExtra("count", 100);
                    intent.putExtra("limit_time", 60);
                    startActivity(intent);
                } else {
                    MainActivity.menu.toggle();
                    Toast.makeText(getActivity(), getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.armor_speed:
                if (isConnect) {
                    intent = new Intent(getActivity(), ArmorActivity.class);
                    intent.putExtra("product_sign", "shabao");
                    intent.putExtra("usage_mode", "sudu");
                    intent.putExtra("page_name", "shabao_liliang");
                    intent.putExtra("kind", "action_kind_infinite");
                    // Speed mode sends timeSize where power mode sends count, so the receiver must
                    // read a different key depending on usage_mode.
                    intent.putExtra("timeSize", 60);
                    intent.putExtra("limit_time", 60);
                    startActivity(intent);
                } else {
                    MainActivity.menu.toggle();
                    Toast.makeText(getActivity(), getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.armor_challenge:
                	// The challenge path skips the isConnect check and closes the shared
                	// connection if one exists; the reference itself is left set in MainActivity.
                	if(MainActivity.bluetoothGatt != null)
                		MainActivity.bluetoothGatt.close();
                    intent = new Intent(getActivity(), CombatActivity.class);
                    startActivity(intent);
                break;
        }
    }
}
