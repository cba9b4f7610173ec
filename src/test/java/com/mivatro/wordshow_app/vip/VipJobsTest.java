/*
 * Robolectric tests of the member centre. They cover flower counts after a reward, the buy-flowers
 * and open-VIP pay buttons that only toast, and the VIP gate on today's visitors. They also step
 * through the order, address, collection and micro-site screens. Stored results are read back
 * through me(), which finds member 9101, the user logged in by MOBILE/PWD.
 */
package com.mivatro.wordshow_app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.AddInformationRewardActivity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.business_center_My_Order;
import com.mivatro.wordshow_app.activity.business_center_My_Order_detail;
import com.mivatro.wordshow_app.activity.business_center_create_web;
import com.mivatro.wordshow_app.activity.business_center_my_Collection;
import com.mivatro.wordshow_app.activity.business_center_open_vip_tobe1;
import com.mivatro.wordshow_app.activity.center_visitor;
import com.mivatro.wordshow_app.activity.center_visitor_unvip;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** 会员中心的鲜花、开通 VIP 与买花（不收费）、访客的 VIP 门槛；订单、地址、收藏、微网站 */
public class VipJobsTest extends AppTestBase {

    /**
     * Returns 9101's row from the members table, or null if it is absent. The tests compare coins
     * and vipStatus with strings such as "25" and "0".
     */
    private Map<String, Object> me() {
        for (Map<String, Object> m : server.table("members")) {
            if ("9101".equals(m.get("memberId"))) {
                return m;
            }
        }
        return null;
    }

    private static String shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    @Test
    public void memberCentreShowsTheFlowersLeftAfterARewardAndBuyingPaysNothing() throws Exception {
        server.setCoins("9101", 30);
        loginAs(MOBILE, PWD);
        Activity reward = open(AddInformationRewardActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddInformationRewardActivity.class).putExtra("infoId", "101").putExtra("title", "开幕").putExtra("content", ""));
        click(reward, R.id.tv_num_five);
        click(reward, R.id.bt_submit);
        // 30 coins set on the server minus the five-flower reward chosen by tv_num_five leaves 25.
        assertEquals("25", me().get("coins"));

        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_menubar_5);
        click(main, R.id.tv_business_Member);
        Activity centre = next(main);
        // The centre and the buy screen must both show the same remaining count of 25.
        assertTrue(shown(centre).contains("(剩余25朵花)"));

        click(centre, R.id.tv_member_buy);
        Activity buy = next(centre);
        assertTrue(shown(buy).contains("(剩余25朵花)"));
        click(buy, R.id.tv_folwers_pay);
        assertEquals("暂不支持在线支付", toast());
        // Paying only shows a toast, and the coins stay at 25, so nothing was charged.
        assertEquals("25", me().get("coins"));
    }

    @Test
    public void vipIsNotSoldAndTheVisitorsFollowTheVipGate() throws Exception {
        MainActivity main = meTab(MOBILE, PWD);
        click(main, R.id.Rl_business_vip);
        Activity benefits = next(main);
        click(benefits, R.id.tv_open_open);
        Activity open = next(benefits);
        click(open, R.id.tv_vip_pay);
        assertEquals("暂不支持在线支付", toast());
        assertEquals("0", me().get("vipStatus"));

        click(main, R.id.ll_visitor);
        Activity unvip = next(main);
        assertEquals(center_visitor_unvip.class, unvip.getClass());
        click(unvip, R.id.tv_visitor_unvip_tobeVip);
        assertEquals(business_center_open_vip_tobe1.class.getName(), nextScreen(unvip));

        // 只有服务器上的 VIP 身份才放行
        server.setVip("9101", true);
        // Only a freshly opened MainActivity after setVip is expected to let the visitor click
        // through. The earlier VIP pay tap changed nothing.
        main = open(MainActivity.class);
        click(main, R.id.rb_menubar_5);
        click(main, R.id.ll_visitor);
        assertEquals(center_visitor.class.getName(), nextScreen(main));
    }

    @Test
    public void ordersAddressesCollectionAndMicroSiteRunAsWritten() throws Exception {
        Activity orders = open(business_center_My_Order.class);
        // rb_order_3 selects pager index 2 because pages count from 0. Likewise rb_collection_2
        // below gives index 1.
        click(orders, R.id.rb_order_3);
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.vp_order_container)).getCurrentItem());
        ListView list = (ListView) orders.findViewById(R.id.lv);
        // A null view is passed, so the item listener must not depend on the clicked view.
        list.performItemClick(null, 0, 0);
        Activity detail = next(orders);
        assertEquals(business_center_My_Order_detail.class, detail.getClass());

        // 地址：点一行选中，再点"修改"带着这条地址打开表单
        click(orders, R.id.tv_include_add);
        Activity addresses = next(orders);
        ListView lv = (ListView) addresses.findViewById(R.id.lv_addressmanager_context);
        // Row 0 must already be laid out as a child of the list. It is selected first, and then
        // its modify button opens the form filled from that address.
        View row = lv.getChildAt(0);
        lv.performItemClick(row, 0, 0);
        row.findViewById(R.id.tv_item_modi).performClick();
        Activity form = next(addresses);
        assertEquals("张三", ((TextView) form.findViewById(R.id.et_name)).getText().toString());

        Activity collection = open(business_center_my_Collection.class);
        click(collection, R.id.rb_collection_2);
        assertEquals(1, ((ViewPager) collection.findViewById(R.id.vp_collection_container)).getCurrentItem());

        Activity web = open(business_center_create_web.class);
        AdapterView<?> templates = (AdapterView<?>) web.findViewById(R.id.gv_web_context);
        // Template 0 opens a preview screen whose text contains 网站预览.
        templates.performItemClick(null, 0, 0);
        assertTrue(shown(next(web)).contains("网站预览"));
        click(web, R.id.tv_include_add);
        Activity rules = next(web);
        click(rules, R.id.tv_create_apply);
        Activity apply = next(rules);
        click(apply, R.id.tv_submit);//申请只在按钮上显示"申请中"，什么也不发送
        // Compared through the is_apply string resource rather than a literal.
        assertEquals(apply.getString(R.string.is_apply), ((TextView) apply.findViewById(R.id.tv_submit)).getText().toString());
    }
}
