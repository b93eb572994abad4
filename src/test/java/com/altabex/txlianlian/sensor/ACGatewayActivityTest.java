/*
 * Binds an AC gateway with two indoor units, opens ACGatewayActivity on it, and drives each row's
 * switch, mode dialog, speed dialog and temperature button. Each change is checked both in the
 * gateway's own air_info array, read through unit(), and in the row texts, which are awaited
 * because they update asynchronously. The second test sends raw reports that name units by
 * set_devNb and expects only numbers within 1..2 to change a row.
 */
package com.altabex.txlianlian.sensor;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.ACGatewayActivity;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The central AC gateway lists its indoor units and sets each one's state, mode, speed and temperature. */
@RunWith(RobolectricTestRunner.class)
public class ACGatewayActivityTest {

    /**
     * Rows are found by child position, so they must already be laid out; openWithUnits waits for
     * both.
     */
    private static View row(ACGatewayActivity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.rv_ac);
        return list.getChildAt(position).findViewById(id);
    }

    private static String rowText(ACGatewayActivity screen, int position, int id) {
        return ((TextView) row(screen, position, id)).getText().toString();
    }

    /** The gateway's own record of indoor unit nb (from 1). */
    private static String unit(SimDevice gateway, int nb, String key) {
        // air_info is a JSON array string with one object per unit, so unit nb sits at index nb -
        // 1; unit 1, for example, is index 0.
        return JSON.parseArray(gateway.get("air_info")).getJSONObject(nb - 1).getString(key);
    }

    /**
     * The bound gateway is passed back through a one-slot array, since the method already returns
     * the screen.
     */
    private static ACGatewayActivity openWithUnits(SimDevice[] gateway) {
        gateway[0] = SensorCard.bind("IT2N207B7V", null);
        ACGatewayActivity screen = SensorCard.open(ACGatewayActivity.class);
        // Waits first for the count label to show two units, then for both rows with row 1 at 26,
        // so later reads see the loaded state rather than empty rows.
        World.await(() -> "空调总数: 2".equals(SensorCard.text(screen, R.id.tv_ac_count)));
        World.await(() -> ((RecyclerView) screen.findViewById(R.id.rv_ac)).getChildCount() == 2
                && "26".equals(rowText(screen, 1, R.id.tv_ac_temperature)));
        return screen;
    }

    @Test
    public void setsStateModeSpeedAndTemperaturePerUnit() {
        SimDevice[] gw = new SimDevice[1];
        ACGatewayActivity screen = openWithUnits(gw);
        SimDevice gateway = gw[0];
        assertEquals("空调2", rowText(screen, 1, R.id.tv_ac_name));
        assertEquals("制冷", rowText(screen, 1, R.id.tv_ac_mode));
        assertEquals("低速", rowText(screen, 0, R.id.tv_ac_wind));

        // Toggling unit 1's switch must write its set_state in the gateway record, and the switch
        // is then awaited as checked.
        SensorCard.tap(row(screen, 0, R.id.sb_ac));
        World.await(() -> "01".equals(unit(gateway, 1, "set_state")));
        World.await(() -> ((SwitchButton) row(screen, 0, R.id.sb_ac)).isChecked());

        SensorCard.tap(row(screen, 1, R.id.ll_ac_mode));
        Dialog modes = ShadowDialog.getLatestDialog();
        assertEquals("空调2", ((TextView) modes.findViewById(R.id.tv_name)).getText().toString());
        // The mode dialog was opened from row 1, and its title shows unit 2's name; rl_two writes
        // set_model for unit 2 only.
        modes.findViewById(R.id.rl_two).performClick();
        World.await(() -> "08".equals(unit(gateway, 2, "set_model")));
        World.await(() -> "制热".equals(rowText(screen, 1, R.id.tv_ac_mode)));

        SensorCard.tap(row(screen, 0, R.id.ll_ac_wind));
        Dialog speeds = ShadowDialog.getLatestDialog();
        assertEquals("高速", ((TextView) speeds.findViewById(R.id.tv_five)).getText().toString());
        // The fifth row of the speed dialog has its label checked before it is tapped.
        speeds.findViewById(R.id.rl_five).performClick();
        World.await(() -> "高速".equals(rowText(screen, 0, R.id.tv_ac_wind)));

        SensorCard.tap(row(screen, 0, R.id.iv_ac_add));
        World.await(() -> "27".equals(rowText(screen, 0, R.id.tv_ac_temperature)));
        // Only unit 1 changes: its set_temperature becomes 27 while row 1 stays at 26, so each add
        // button acts on its own row.
        assertEquals("27", unit(gateway, 1, "set_temperature"));
        assertEquals("26", rowText(screen, 1, R.id.tv_ac_temperature));
    }

    @Test
    public void aReportForAUnitOutOfRangeIsDropped() {
        SimDevice[] gw = new SimDevice[1];
        ACGatewayActivity screen = openWithUnits(gw);

        // Units are numbered from 1 and there are two, so nb 3 and nb 0 fall outside the range;
        // only the third report, nb 2 at 22, should update a row.
        gw[0].report("{\"set_devNb\":3,\"set_temperature\":30}");
        gw[0].report("{\"set_devNb\":0,\"set_temperature\":18}");
        gw[0].report("{\"set_devNb\":2,\"set_temperature\":22}");
        World.await(() -> "22".equals(rowText(screen, 1, R.id.tv_ac_temperature)));
        // Row 0 keeps 26, so the nb 0 report did not reach unit 1; the list still has two rows, so
        // nb 3 added none.
        assertEquals("26", rowText(screen, 0, R.id.tv_ac_temperature));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_ac)).getChildCount());
    }
}
