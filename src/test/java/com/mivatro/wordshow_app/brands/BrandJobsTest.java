/*
 * Tests the brand tab and the home brand grid against the seeded server. It covers the tab strip
 * of brand types, the alphabetical list with its header grid, the featured grid, and what tapping
 * each kind of cell opens. A tap is checked either by the intent it starts, read back with
 * nextIntent, or by which fragment fills the main content area. The last test covers an empty
 * search, advice while logged out, a brand with no micro site, a reply that arrives after the tab
 * changed, and a stopped server.
 */
package com.mivatro.wordshow_app.brands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.activity_brand_to_net;
import com.mivatro.wordshow_app.activity.brand_Micro_enterprise_network;
import com.mivatro.wordshow_app.fragment.brand_a;
import com.mivatro.wordshow_app.fragment.business_center;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** 品牌类别、按类别的品牌、首页品牌；打开品牌的网址、微网或企业中心 */
public class BrandJobsTest extends AppTestBase {

    @Test
    public void brandTabShowsTypesAndEachTypesBrandsWhichOpenTheirPages() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_menubar_2);
        // The tab strip's titles, joined by texts with '|'.
        assertTrue(texts(main.findViewById(R.id.tabs)).contains("推荐品牌|精选品牌|"));
        // 第一个选项卡：全部品牌按字母排列，头部为“推荐品牌”类的品牌
        ListView az = (ListView) main.findViewById(R.id.country_lvcountry);
        // Each row renders as its letter header followed by the brand name. The first row is the
        // list header and renders as "|".
        assertEquals("[|, A|Aurora 极光|, H|华彩照明|, L|Lumen 流明|, S|思源智能|, Z|Zenith 天顶|]", rows(az).toString());
        assertEquals(2, header(main).getCount());
        // 第二个选项卡：“精选品牌”类的三个品牌
        AdapterView<?> featured = (AdapterView<?>) main.findViewById(R.id.gv_brand_type);
        assertEquals(3, featured.getCount());

        // 第 0 行是头部，点它什么也不打开
        az.performItemClick(null, 0, 0);
        assertNull(nextIntent(main));
        // Row 1 is the first brand. Its intent opens the web page screen, whose WebView last
        // loaded that brand's address.
        az.performItemClick(null, 1, 0);
        WebView homepage = open(activity_brand_to_net.class, nextIntent(main)).findViewById(R.id.wv_instro);
        assertEquals("http://www.expo-portal.example/brand/aurora", shadowOf(homepage).getLastLoadedUrl());

        // The first featured cell opens the micro site screen with the site id from the seed.
        featured.performItemClick(null, 0, 0);
        WebView site = open(brand_Micro_enterprise_network.class, nextIntent(main)).findViewById(R.id.wv_micro_site);
        assertEquals("http://www.expo-portal.example/frontViewInfoAction.htm?siteId=3", shadowOf(site).getLastLoadedUrl());

        // 第五个类别也有它的一页
        ViewPager pagers = (ViewPager) main.findViewById(R.id.pagers);
        // Selecting page index 4 makes the pager create that page's fragment. The loop collects
        // the "key" argument of each live child fragment, skipping null slots.
        pagers.setCurrentItem(4);
        waitReplies();
        List<String> keys = new ArrayList<>();
        for (Fragment page : main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content).getChildFragmentManager().getFragments()) {
            if (page != null) {
                keys.add(page.getArguments().getString("key"));
            }
        }
        assertTrue(keys.toString(), keys.contains("34"));

        // The third featured cell switches the main content to the business center fragment
        // instead of starting a screen.
        featured.performItemClick(null, 2, 0);
        waitReplies();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof business_center);
    }

    @Test
    public void homeBrandListOpensABrandAndItsLastCellTheBrandList() {
        MainActivity main = open(MainActivity.class);
        AdapterView<?> home = (AdapterView<?>) main.findViewById(R.id.gv_index_conteiner2);
        // The home grid shows four cells.
        assertEquals(4, home.getCount());
        home.performItemClick(null, 1, 0);
        // Cell 1 passes the brand address as the url extra. Cell 2 passes the site id as
        // connectionurl. Cell 3 swaps in the brand list fragment.
        assertEquals("http://www.expo-portal.example/brand/huacai", nextIntent(main).getStringExtra("url"));
        home.performItemClick(null, 2, 0);
        assertEquals("3", nextIntent(main).getStringExtra("connectionurl"));
        home.performItemClick(null, 3, 0);
        waitReplies();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof brand_a);
        // 不带品牌类别时头部为推荐品牌
        assertEquals(3, header(main).getCount());
    }

    @Test
    public void emptySearchSiteLessBrandLoggedOutAdviceAndFailedReply() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_menubar_2);
        EditText key = (EditText) main.findViewById(R.id.et_search_key);
        // Sends the search action while the field is empty.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
        // The advice button needs login, so it starts the login screen.
        click(main, R.id.iv_advisory);
        assertEquals(Login_Activity.class.getName(), nextScreen(main));

        // An empty connectionurl makes the micro site screen finish at once with a toast.
        Intent noSite = new Intent(main, brand_Micro_enterprise_network.class).putExtra("connectionurl", "");
        assertTrue(open(brand_Micro_enterprise_network.class, noSite).isFinishing());
        assertEquals("该品牌暂未开通微网", toast());

        // 类别回复到达前已换到发现标签：留在发现
        main.findViewById(R.id.rb_menubar_4).performClick();
        main.findViewById(R.id.rb_menubar_2).performClick();
        click(main, R.id.rb_menubar_4);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_menubar_4)).isChecked());

        // With the server stopped, reopening the brand tab fails and shows an error toast with a
        // fixed prefix.
        server.stop();
        click(main, R.id.rb_menubar_4);
        click(main, R.id.rb_menubar_2);
        assertTrue(toast().startsWith("出现问题了"));
    }

    private static Intent nextIntent(Activity from) {
        // Drains first, so intents started from async replies are in the queue. The intent
        // returned is taken off it.
        waitReplies();
        return shadowOf(from).getNextStartedActivity();
    }

    /** 品牌列表头部第一页的品牌格 */
    private static AdapterView<?> header(Activity main) {
        return (AdapterView<?>) main.findViewById(R.id.gv_brand_vip);
    }

    /** 列表各行显示的文字 */
    private static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // getView with a null convertView builds a fresh row each time, so rows off screen are
            // read too.
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }
}
