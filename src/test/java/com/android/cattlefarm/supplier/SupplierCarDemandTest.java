/*
 * Checks the supplier's car-demand tab: how silage and transport demands are listed, and how the
 * new-demand form submits or refuses. Each test reaches the list through list(), which signs in
 * once via SupplierCase and opens home tab 2. Form tests type into NewDemandActivity fields,
 * answer its popups and location picker, then compare the toast, the list rows and the records in
 * host.server.state.
 */
package com.android.cattlefarm.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.supplier.activity.NewDemandActivity;
import com.android.cattlefarm.ui.supplier.fragment.CarDemandFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import standin.AppHost;

public class SupplierCarDemandTest extends SupplierCase {

    /**
     * Returns the RecyclerView of the car-demand page. row(...) then measures and lays it out by
     * hand so that its children exist to be searched.
     */
    RecyclerView list() throws Exception {
        home(2);
        return page(CarDemandFragment.class).findViewById(R.id.recycle_view);
    }

    @Test
    public void listShowsSilageAndTransportDemandsEachWithItsFields() throws Exception {
        RecyclerView list = list();
        String silage = AppHost.text(row(list, "青贮车"));
        // Each demand kind shows its own fields with units. Silage shows count, area, origin,
        // header width and price per ton; transport shows count, box length, distance and price
        // per kilometre.
        for (String s : new String[]{"2台", "200亩", "进口", "7米", "300元/吨"}) assertTrue(silage, silage.contains(s));
        String trans = AppHost.text(row(list, "运输车"));
        for (String s : new String[]{"5台", "13米", "30公里", "800元/公里"}) assertTrue(trans, trans.contains(s));
    }

    @Test
    public void newTransportDemandIsSentAndListed() throws Exception {
        RecyclerView list = list();
        // Waiting for the first load before opening the form means the 45-kilometre row found
        // later can only come from the reload after submitting.
        row(list, "运输车");
        tap(page(CarDemandFragment.class), R.id.iv_add);
        NewDemandActivity form = host.next();
        click(form, R.id.rb_trans);
        type(form, R.id.edt_price, "6");
        type(form, R.id.edt_number, "3");
        type(form, R.id.edt_length, "12.5");
        type(form, R.id.edt_trans_distance, "45");
        click(form, R.id.tv_zixie);
        pick("否");
        // The location tap starts the picker, and locate answers it. The returned province, city
        // and district are joined before the snippet, which gives the full address the row shows.
        click(form, R.id.ll_location);
        locate(form, "东河村南", 117.16, 36.71);
        click(form, R.id.btn_confirm);

        String row = AppHost.text(row(list, "45公里"));
        assertTrue(row, row.contains("6元/公里") && row.contains("3台") && row.contains("山东省济南市历城区东河村南") && row.contains("否"));
        JsonObject d = record("demands", "yunju", "45");
        // The saved record holds supplier 7, type 2 for transport and zixie 2 for the 否 (no) pick.
        // The price, count and length are checked as strings, exactly as typed.
        assertEquals("7 2 6 3 12.5 2 117.16", d.get("supplier_id") + " " + d.get("type") + " " + d.get("car_price").getAsString() + " "
                + d.get("count").getAsString() + " " + d.get("length").getAsString() + " " + d.get("zixie") + " " + d.get("longitude"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void formRefusesMissingFieldsOfEachKind() throws Exception {
        list();
        tap(page(CarDemandFragment.class), R.id.iv_add);
        NewDemandActivity form = host.next();
        // The count taken before any tap lets the last line prove that no refused submit reached
        // the server.
        int demands = host.server.state.getAsJsonArray("demands").size();
        // Silage fields are checked in a fixed order: price, area, origin, header width, kernel
        // processing, address. Each refusal names only the first field still missing.
        refuses(form, form.getString(R.string.pls_input_price));
        type(form, R.id.edt_price, "280");
        refuses(form, form.getString(R.string.pls_input_mianji));
        type(form, R.id.edt_earth_size, "100");
        refuses(form, "请选择产地");
        click(form, R.id.tv_source);
        pick("国产");
        refuses(form, "输入割台宽度");
        type(form, R.id.edt_getai, "8");
        refuses(form, "请选择是否碎粒");
        click(form, R.id.tv_suili);
        pick("是");
        refuses(form, form.getString(R.string.pls_choose_address));

        click(form, R.id.rb_trans);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_trans_car).getVisibility());
        // After switching to transport, the price is asked for again even though one was typed for
        // silage.
        refuses(form, form.getString(R.string.pls_input_price));
        type(form, R.id.edt_price, "6");
        type(form, R.id.edt_number, "0");
        refuses(form, "请输入有效数量");
        // Both zero and a count beyond int range must be refused as invalid, and neither may close
        // the form.
        type(form, R.id.edt_number, "99999999999");
        refuses(form, "请输入有效数量");
        type(form, R.id.edt_number, "2");
        refuses(form, "请输入货箱长度");
        type(form, R.id.edt_length, "13");
        refuses(form, "请输入运距");
        type(form, R.id.edt_trans_distance, "20");
        refuses(form, "请选择是否自卸");
        assertEquals(demands, host.server.state.getAsJsonArray("demands").size());
    }

    /**
     * Taps confirm and expects exactly this toast, with the form still open.
     */
    private void refuses(NewDemandActivity form, String message) {
        click(form, R.id.btn_confirm);
        assertEquals(message, toast());
        assertFalse(form.isFinishing());
    }
}
