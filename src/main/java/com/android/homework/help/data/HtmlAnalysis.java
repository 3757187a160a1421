/*
 * Parses HTML page strings with Jsoup into list and detail models, and trims or rewrites homework
 * page HTML. Each static method takes one whole page, and none keeps state between calls. Article
 * listings become ArticleEntry name and link pairs, and an article page becomes one
 * ArticleDetails. The home page becomes five lists grouped by section heading, and result blocks
 * become WorkItemEntry objects whose qid is cut out of their link. getWorkTitle and getWorkText
 * edit raw HTML by plain text replacement rather than by parsing.
 */
package com.android.homework.help.data;

import com.android.homework.model.entry.ArticleDetails;
import com.android.homework.model.entry.ArticleEntry;
import com.android.homework.model.entry.WorkItemEntry;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlAnalysis {



    /**
     * 获取作文列表
     * @param pageString
     */
    public static List<ArticleEntry> getArticleList(String pageString) {

        List<ArticleEntry> list = new ArrayList<>();

        Document doc = Jsoup.parse(pageString);

        Elements elAllLI = doc.select("li");

        // The bound size() - 1 leaves out the last li. With one li or none the loop does not run,
        // and the list is empty.
        for (int j = 0; j < elAllLI.size() - 1; j++) {

            Element elLi = elAllLI.get(j);

            ArticleEntry entry = new ArticleEntry();

            // The name is the li's full text, including any text outside its link. attr on
            // Elements gives the href of the first matching a that has one.
            String name = elLi.text();
            String href = elLi.select("a").attr("href");

            entry.setName(name);
            entry.setHref(href);

            list.add(entry);
        }

        return list;
    }

    /**
     * 获取作文正文
     * @param pageString
     */
    public static ArticleDetails getArticleDetails(String pageString) {

        ArticleDetails details = new ArticleDetails();

        Document doc = Jsoup.parse(pageString);

        Elements elAllP = doc.select("p");
        StringBuffer buffer = new StringBuffer();
        // Pages with two or fewer p elements use the div.content text as a single paragraph;
        // otherwise every p becomes its own paragraph. Each paragraph is prefixed with two
        // full-width spaces as an indent and followed by a blank line.
        if(elAllP.size() <= 2){
            buffer.append("　　"+doc.select("div.content").text() +"\n\n");
        }else {
            for (Element val: elAllP) {
                buffer.append("　　"+val.text()+"\n\n");
            }
        }
        details.setText(buffer.toString());// 获取文本信息

        // text() on the selection joins the text of all matches, so several h1 elements give one
        // combined title.
        details.setTitle(doc.select("h1").text());

        details.setTime(doc.select("div.info").text());

        return details;

    }

    /**
     * 获取首页各分类的作文列表
     * @param pageString
     */
    public static List<List<ArticleEntry>> getMainList(String pageString) {

        List<List<ArticleEntry>> allList = new ArrayList<>(); // 最后的分类

        List<ArticleEntry> lastestList = new ArrayList<>(); // 最新列表
        List<ArticleEntry> primaryList = new ArrayList<>(); // 小学列表
        List<ArticleEntry> juniorList = new ArrayList<>(); // 初中列表
        List<ArticleEntry> highList = new ArrayList<>(); // 高中列表
        List<ArticleEntry> commendList = new ArrayList<>(); // 推荐列表


        Document doc = Jsoup.parse(pageString);
        Elements divMod = doc.select("div.mod");// 查找class元素
        // Each div.mod block is sorted by its h2 text into one of five fixed sections, and blocks
        // with any other heading are skipped. Because of the clear() calls, when two blocks share
        // a heading the later block replaces the earlier one's entries.
        for (Element divModelement : divMod) {
            if ("最新作文".equals(divModelement.select("h2")
                    .text())) {
                lastestList.clear();
                Elements anchors = divModelement.select("a");
                for (Element anchor : anchors) {
                    ArticleEntry entry = new ArticleEntry();
                    // select("a") on an element includes the element itself, so this is the
                    // anchor's own text.
                    String title = anchor.select("a").text();
                    String href = anchor.attr("href");
                    entry.setName(title);
                    entry.setHref(href);

                    lastestList.add(entry);

                }

            } else if ("小学作文".equals(divModelement.select("h2")
                    .text())) {
                primaryList.clear();
                Elements anchors = divModelement.select("a");
                for (Element anchor : anchors) {
                    ArticleEntry entry = new ArticleEntry();
                    String title = anchor.select("a").text();
                    String href = anchor.attr("href");

                    entry.setName(title);
                    entry.setHref(href);

                    primaryList.add(entry);
                }

            } else if ("初中作文".equals(divModelement.select("h2")
                    .text())) {
                juniorList.clear();
                Elements anchors = divModelement.select("a");
                for (Element anchor : anchors) {
                    ArticleEntry entry = new ArticleEntry();
                    String title = anchor.select("a").text();
                    String href = anchor.attr("href");

                    entry.setName(title);
                    entry.setHref(href);

                    juniorList.add(entry);
                }

            } else if ("高中作文".equals(divModelement.select("h2")
                    .text())) {
                highList.clear();

                Elements anchors = divModelement.select("a");
                for (Element anchor : anchors) {
                    ArticleEntry entry = new ArticleEntry();
                    String title = anchor.select("a").text();
                    String href = anchor.attr("href");

                    entry.setName(title);
                    entry.setHref(href);

                    highList.add(entry);
                }

            } else if ("推荐作文".equals(divModelement.select("h2")
                    .text())) {
                commendList.clear();

                Elements anchors = divModelement.select("a");
                for (Element anchor : anchors) {
                    ArticleEntry entry = new ArticleEntry();
                    String title = anchor.select("a").text();
                    String href = anchor.attr("href");

                    entry.setName(title);
                    entry.setHref(href);

                    commendList.add(entry);
                }

            }

        }

        // The outer list always has five entries in this order: latest, primary, junior, high,
        // recommended. A section not found on the page is an empty list.
        allList.add(lastestList);
        allList.add(primaryList);
        allList.add(juniorList);
        allList.add(highList);
        allList.add(commendList);

        return allList;
    }


    /**
     * 获取作业列表
     * @param pageString
     */
    public static List<WorkItemEntry> getHomeWorks(String pageString) {


        List<WorkItemEntry> workEntries = new ArrayList<>();

        Document doc = Jsoup.parse(pageString);
        Elements resultLists = doc.select("div.result-list");// 查找class元素

        for (Element resultList : resultLists) {

            WorkItemEntry itemEntry = new WorkItemEntry();
            // 获得作业类型 语文 数学 什么的
            String type = resultList.select("span.result-subject").text();
            itemEntry.setType(type);
            // 获得作业链接，从中取出qid
            Elements anchors = resultList.select("div.result-list").select("a");

            // Each result block needs at least one link and one div.result-cont; otherwise first()
            // gives null or get(0) throws.
            String href = anchors.first().attr("href");
            // 获得作业内容
            String text = resultList.select("div.result-cont").get(0)
                    .toString();
            // The stored text is the block's outer HTML with line breaks removed. The next step
            // swaps the empty fill-in placeholder div for an underlined run of eight non-breaking
            // spaces.
            text = text.replaceAll("\r|\n", "");
            // 匹配“ <div class="quizPutTag">  &nbsp; </div>”为空的字段
            text = text.replaceAll(" <div class=\"quizPutTag\">  &nbsp; </div>",
                    "<u>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</u>");
            itemEntry.setText(text);

            String qid = getQid(href);
            itemEntry.setQid(qid);
            workEntries.add(itemEntry);
        }

        return workEntries;
    }

    // 获得每个作业的资源id
    private static String getQid(String string) {

        // The id runs from just after "qid=" up to the next "&". For "show?qid=123&x=1", s is 5, e
        // is 12, and substring(9, 12) gives "123". The link is expected to contain "qid=" followed
        // later by "&".
        int s = string.indexOf("qid=");
        int e = string.indexOf("&", s);

        return string.substring(s + 4, e);
    }

    /**
     * 去掉作业页面中的答案部分、样式表及展开/收起按钮
     * @param pageString
     */
    public static String getWorkTitle(String pageString){

        int start = pageString.indexOf("<div class=\"result-detail-answer\"");
        int end = pageString.indexOf("<div class=\"empty\"");
        // Both markers must be present. The answer section is cut out, from its opening div up to
        // but not including the "empty" div. String.replace removes every copy of that exact text.
        // The stylesheet link and the expand and collapse buttons are stripped only in this
        // branch, so a page missing either marker comes back unchanged. start must come before
        // end, since substring throws otherwise.
        if (start != -1 && end != -1) {
            pageString = pageString.replace(pageString.substring(start, end),"");
            pageString = pageString.replace("<link rel=\"stylesheet\" href=\"http://jyweb.zuoyetong.com.cn/app-result/capture.result4.css\">","");
            pageString = pageString.replace("<div class=\"click-close click-bg\">点击收起</div>","");
            pageString = pageString.replace("<div class=\"click-open\">点击展开</div>","");

        }


        return pageString;
    }

    /**
     * 将页面中图片的相对路径补全为绝对地址
     * @param pageString
     */
    public static String getWorkText(String pageString){

        // Every image source beginning with "/" gets a fixed absolute host prefix. Only the exact
        // form <img src="/ matches, so other attribute orders or quoting are left alone.
        pageString = pageString.replace("<img src=\"/","<img src=\"http://www.zuoyetong.com.cn/");


        return pageString;
    }

}
