/*
 * List adapter for system messages that keeps its own list. setDatas fills it for the first page
 * and addDatas extends it for later pages. Rows show the date, title and content through a holder
 * kept in the row's tag. addDatas trims a trailing partial page before appending, so a caller that
 * asks for the last incomplete page again gets no duplicate rows.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.MessageCenterPagerByMsgTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表的适配器：每行显示时间、标题和内容，数据按页设置或追加。
 */
public class SystemMessageAdapter extends BaseAdapter {
    /**
     * Never null; the setters copy the caller's items into it rather than keeping the caller's
     * list.
     */
    private List<MessageCenterPagerByMsgTypeBean.MessageCenterVo> messageCenterVoList;
    private Context context;

    public SystemMessageAdapter(Context context) {
        this.context = context;
        messageCenterVoList = new ArrayList<>();
    }

    //第一页：替换全部数据
    public void setDatas(List<MessageCenterPagerByMsgTypeBean.MessageCenterVo> messageCenterVoList) {
        this.messageCenterVoList.clear();
        this.messageCenterVoList.addAll(messageCenterVoList);
        notifyDataSetChanged();
    }

    //后面的页：先去掉末尾不满一页的数据（这一页会被重新请求），再追加
    public void addDatas(List<MessageCenterPagerByMsgTypeBean.MessageCenterVo> messageCenterVoList, int pageSize) {
        // pageSize must be positive. With 23 items and pageSize 10, num is 3, so the last 3 rows
        // are removed before the new page is appended; with 20 items nothing is removed.
        int num = this.messageCenterVoList.size() % pageSize;
        for (int i = 0; i < num; i++) {
            this.messageCenterVoList.remove(this.messageCenterVoList.size() - 1);
        }
        this.messageCenterVoList.addAll(messageCenterVoList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messageCenterVoList.size();
    }

    @Override
    public Object getItem(int i) {
        return messageCenterVoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across setDatas or addDatas.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        mHolder mholder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_for_listview_system_message, null);
            mholder = new mHolder();
            mholder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            mholder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            mholder.tv_context = (TextView) view.findViewById(R.id.tv_context);
            // The holder in the tag lets recycled rows skip findViewById.
            view.setTag(mholder);
        } else {
            mholder = (mHolder) view.getTag();
        }
        MessageCenterPagerByMsgTypeBean.MessageCenterVo messageCenterVo = messageCenterVoList.get(i);
        mholder.tv_date.setText(messageCenterVo.getAddTime());
        mholder.tv_title.setText(messageCenterVo.getTitle());
        mholder.tv_context.setText(messageCenterVo.getContent());
        return view;
    }

    class mHolder {
        private TextView tv_date;
        private TextView tv_title;
        private TextView tv_context;
    }
}
