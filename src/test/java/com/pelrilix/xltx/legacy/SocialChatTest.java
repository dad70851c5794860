/*
 * Tests the message screens: the history list and the new people list both open a chat, and the
 * chat screen loads messages and sends one. Replies are registered by action before each screen or
 * tap. The id passed from the list row is checked in the chatList and sendMessage requests. The
 * deal detail test checks the salary range and contact phone of a job posting.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.find.*;

import org.junit.Test;

/** 留言: 历史消息进聊天、新人进聊天, 发送留言(空留言不发); 招聘详情 */
public class SocialChatTest extends AccountBase {

    @Test
    public void historyToChat() {
        login();
        // unReadCount 2 is shown in the row as the count of new messages.
        reply("messageHistoryList", "{'totalPage':1,'list':[{'chatId':44,'nickname':'阿花','unReadCount':2}]}");
        Activity h = start(MessageHistoryListActivity.class, new Intent());
        waitText(h, "（新留言2条）");
        // The findVip reply is registered before the row is clicked; the chat screen is expected
        // to open after it.
        reply("findVip", "{'isFindVip':true}");
        reply("chatList", "{'totalPage':1,'list':[{'winCustomerId':8,'content':'你好'},{'winCustomerId':7,'content':'在的'}]}");
        row(h, "阿花");
        Activity a = open(h, ChatActivity.class);
        waitText(a, "在的");
        // The row's chatId becomes the id of the chatList request.
        assertEquals("44", sent("chatList").get("id"));
        // 对方的留言在左, 自己的在右
        assertTrue(text(a.findViewById(R.id.linear_left)).contains("你好"));

        // A message of only spaces counts as empty: the app shows a toast and sends no sendMessage
        // request.
        type(a, R.id.et_content, "  ");
        tap(a, R.id.send);
        waitToast("请输入留言内容");
        noRequest("sendMessage");
        type(a, R.id.et_content, "明天见");
        reply("sendMessage", 1, "留言成功");
        tap(a, R.id.send);
        waitToast("留言成功");
        assertEquals("明天见", sent("sendMessage").get("content"));
        assertEquals("44", sent("sendMessage").get("id"));
        // A second chatList request shows the list is reloaded after sending, and the input is
        // cleared as well.
        sent("chatList", 2);
        assertEquals("", text(a.findViewById(R.id.et_content)));
    }

    @Test
    public void newPeopleToChat() {
        login();
        reply("newPeopleList", "{'totalPage':1,'list':[{'id':55,'nickname':'新人甲'}]}");
        Activity n = start(NewPeopleListActivity.class, new Intent());
        reply("findVip", "{'isFindVip':true}");
        row(n, "新人甲");
        open(n, ChatActivity.class);
        // From the new people list, the person's id 55 is sent as the chat id.
        assertEquals("55", sent("chatList").get("id"));
    }

    @Test
    public void dealDetail() {
        login();
        reply("dealDetail", "{'title':'店员','minSalary':3000,'maxSalary':5000,'contactName':'王经理','contactPosition':'店长',"
                + "'contactCellphone':'13912345678','description':'周末双休','otherInformationCount':4}");
        // The job id arrives as a string extra and is sent unchanged as id.
        Activity a = start(DealDetailActivity.class, new Intent().putExtra(EXTRA1, "66"));
        waitText(a, "共4个职位");
        String shown = text(a);
        // minSalary and maxSalary are joined with a tilde after the currency sign.
        // otherInformationCount 4 is shown as the number of positions.
        assertTrue(shown, shown.contains("店员\n￥3000~5000\n") && shown.contains("联系电话13912345678"));
        assertEquals("66", sent("dealDetail").get("id"));
    }
}
