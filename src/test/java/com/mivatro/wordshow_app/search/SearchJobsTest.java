/*
 * Robolectric tests cover search. Giving the home search box focus opens index_search, whose radio
 * buttons choose the search type; its results open in index_search_result, and typing on the brand
 * tab opens BrandSearchActivity. Result screens are built through an ActivityController so each
 * test can destroy them and reset their static page number. list() measures and lays out each
 * ListView so its rows exist as child views before they are counted or clicked.
 */
package com.mivatro.wordshow_app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.mivatro.wordshow_app.AppTestBase;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.BrandSearchActivity;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.activity_brand_to_net;
import com.mivatro.wordshow_app.activity.index_context_detail;
import com.mivatro.wordshow_app.activity.index_search;
import com.mivatro.wordshow_app.activity.index_search_result;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 从首页搜索会员、资讯，从品牌页搜索品牌，打开一条结果 */
public class SearchJobsTest extends AppTestBase {

    /** 在搜索框输入关键字，按键盘上的搜索键 */
    private static void search(Activity screen, String keyword) {
        // Focus is set both on the view and in the activity shadow before the IME search action is
        // sent, and the test then waits for replies.
        EditText box = (EditText) screen.findViewById(R.id.et_search_key);
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box);//Robolectric 的 getCurrentFocus 只认这里设的
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitReplies();
    }

    /** 首页获得焦点的搜索框打开的搜索页 */
    private static index_search searchFromHome() {
        MainActivity main = open(MainActivity.class);
        View box = main.findViewById(R.id.et_search_key);
        box.getOnFocusChangeListener().onFocusChange(box, true);//如点进搜索框
        // Focusing the home box must start index_search, which is then opened without an intent.
        assertEquals(index_search.class.getName(), nextScreen(main));
        return open(index_search.class);
    }

    /** from 打开的结果页（静态页码要在 onDestroy 里复位，用完须 destroy） */
    private static ActivityController<index_search_result> results(Activity from) {
        // The started intent is consumed here; setup() runs the activity through resume before
        // replies are waited for.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<index_search_result> c = Robolectric.buildActivity(index_search_result.class, intent).setup();
        waitReplies();
        return c;
    }

    /** 排好版的结果列表（第 0 行是下拉刷新的表头） */
    private static ListView list(Activity screen, int id) {
        ListView lv = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
        // Without an exact measure and layout the ListView creates no child views, so
        // getChildCount and getChildAt would find nothing.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        return lv;
    }

    @Test
    public void searchMembersAndOpenOne() {
        index_search search = searchFromHome();
        search(search, "华彩");//默认选中企业会员
        ActivityController<index_search_result> c = results(search);
        index_search_result result = c.get();
        ListView lv = list(result, R.id.lv_search_showresult);
        // Three children means the header at index 0 plus the result rows, and the text must match
        // the member's name and title line.
        assertEquals(3, lv.getChildCount());
        assertTrue(texts(lv).contains("华彩照明 华彩照明官方"));
        // Tapping the picture in row 1 must open that member's page with MEMBERID 9001.
        lv.getChildAt(1).findViewById(R.id.iv_pic).performClick();
        Intent member = shadowOf(result).getNextStartedActivity();
        assertEquals(presonal_center_brand_show.class.getName(), member.getComponent().getClassName());
        assertEquals("9001", member.getStringExtra("MEMBERID"));

        // 结果页里再搜：列表换成新结果（个人会员李明不在企业会员里）
        search(result, "李");
        // Searching again inside the results screen replaces the list, and the new result set lays
        // out two children.
        assertEquals(2, list(result, R.id.lv_search_showresult).getChildCount());
        // Destroying the controller resets the static page number before the next results screen
        // is built.
        c.pause().stop().destroy();

        search.findViewById(R.id.rb_4).performClick();//个人会员
        search(search, "李");
        c = results(search);
        // With the personal-member button chosen, the same keyword must now list the personal
        // member.
        assertTrue(texts(list(c.get(), R.id.lv_search_showresult)).contains("李明"));
        c.pause().stop().destroy();
    }

    @Test
    public void searchNewsAndReadOne() {
        index_search search = searchFromHome();
        search.findViewById(R.id.rb_5).performClick();//资讯
        search(search, "停车");
        ActivityController<index_search_result> c = results(search);
        index_search_result result = c.get();
        ListView lv = list(result, R.id.lv_search_showresult);
        assertTrue(texts(lv).contains("展馆交通与停车指南"));
        lv.performItemClick(lv.getChildAt(1), 1, 0);//点一下行就打开
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(index_context_detail.class.getName(), detail.getComponent().getClassName());
        // Tapping a news row must open its detail screen with infoId 103.
        assertEquals("103", detail.getStringExtra("infoId"));
        c.pause().stop().destroy();
    }

    @Test
    public void searchBrandsAndOpenOne() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_menubar_2).performClick();
        waitReplies();
        // On the brand tab, a keyword of spaces is refused with a toast and starts no screen.
        search(main, "  ");
        assertEquals("请输入搜索内容", toast());
        assertNull(nextScreen(main));

        search(main, "aurora");
        // The intent is peeked to check its target, then taken to open the brand search screen.
        assertEquals(BrandSearchActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        BrandSearchActivity brands = open(BrandSearchActivity.class, shadowOf(main).getNextStartedActivity());
        ListView lv = list(brands, R.id.lv_brand_search_result);
        // The brand list lays out three children, header included, and row 1 holds the matching
        // brand.
        assertEquals(3, lv.getChildCount());
        assertTrue(texts(lv).contains("Aurora 极光"));
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        Intent site = shadowOf(brands).getNextStartedActivity();
        assertEquals(activity_brand_to_net.class.getName(), site.getComponent().getClassName());
        // Tapping the brand row must open the web screen with the brand's site in its "url" extra.
        assertEquals("http://www.expo-portal.example/brand/aurora", site.getStringExtra("url"));

        // 搜索页里再搜：空关键字只提示
        ((EditText) brands.findViewById(R.id.et_search_key)).setText("");
        click(brands, R.id.iv_advisory);
        assertEquals("请输入搜索内容", toast());
        // An empty keyword on the search button keeps the previous results in the list.
        assertTrue(texts(list(brands, R.id.lv_brand_search_result)).contains("Aurora 极光"));
    }
}
