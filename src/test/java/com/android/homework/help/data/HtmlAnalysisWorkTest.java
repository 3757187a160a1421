/*
 * Feeds HtmlAnalysis hand-written HTML and checks what it extracts. getHomeWorks yields one entry
 * per result-list block: subject text, the qid value from the link query, and the result-cont
 * content, where a quizPutTag blank becomes an underlined run of spaces. getWorkTitle cuts from
 * the click-open block through the answer block, and returns the page unchanged when only the
 * answer marker is present.
 */
package com.android.homework.help.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.homework.model.entry.WorkItemEntry;

import org.junit.Test;

import java.util.List;

/**
 * Runs as plain JUnit with no Robolectric runner, so these parsing methods are exercised without
 * an Android runtime.
 */
public class HtmlAnalysisWorkTest {

    @Test
    public void getHomeWorksReadsSubjectQidAndMarksBlanks() {
        List<WorkItemEntry> works = HtmlAnalysis.getHomeWorks("<html><body>"
                + "<div class=\"result-list\"><span class=\"result-subject\">数学</span>"
                + "<a href=\"/detail?qid=123&sid=9\">看答案</a>"
                + "<div class=\"result-cont\">1+1=<div class=\"quizPutTag\"> &nbsp; </div></div></div>"
                + "<div class=\"result-list\"><span class=\"result-subject\">语文</span>"
                + "<a href=\"/detail?qid=456&sid=9\">看答案</a><div class=\"result-cont\">春晓</div></div>"
                + "</body></html>");
        assertEquals(2, works.size());
        assertEquals("数学", works.get(0).getType());
        assertEquals("123", works.get(0).getQid());
        // The first argument is the failure message, so a failing run prints the actual text.
        assertTrue(works.get(0).getText(), works.get(0).getText().contains("<u>&nbsp;"));
        assertEquals("456", works.get(1).getQid());
        assertTrue(works.get(1).getText().contains("春晓"));
    }

    @Test
    public void getWorkTitleCutsTheAnswerOnlyWhenBothMarkersAreThere() {
        String page = "<div class=\"q\">题目</div><div class=\"click-open\">点击展开</div>"
                + "<div class=\"result-detail-answer\">答案</div><div class=\"empty\"></div>";
        // The cut starts at the click-open div and ends just before the next div after the answer,
        // so the answer's closing tag goes too. Both "q" and "empty" remain.
        assertEquals("<div class=\"q\">题目</div><div class=\"empty\"></div>", HtmlAnalysis.getWorkTitle(page));
        String noEnd = "<div class=\"result-detail-answer\">答案</div>";
        // Only the answer marker is present, with no click-open div before it, so the input comes
        // back unchanged.
        assertEquals(noEnd, HtmlAnalysis.getWorkTitle(noEnd));
    }
}
