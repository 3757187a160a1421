package com.android.homework.model.been;

import java.util.List;

/**
 * 通用文字识别的应答：words_result 为识别出的各行；出错时没有 words_result，只有 error_code / error_msg
 */
public class OrcWordsBean {

    private List<Words> words_result;
    private String error_msg;

    public List<Words> getWords_result() {
        return words_result;
    }

    public String getError_msg() {
        return error_msg;
    }

    public static class Words {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
