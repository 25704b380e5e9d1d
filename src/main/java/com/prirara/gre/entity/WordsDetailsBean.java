/*
 * Holds one word's details, display flags and audio and video paths, and builds structured
 * meanings from raw strings. getMeanings tags each raw meaning string as a MeanBean, keeps
 * untagged lines as content with no name, and appends the equivalent-word, derived-word, memory
 * and example entries only when they are non-empty. getSameWord and getThesaurusId turn null into
 * an empty string, while getMeanings reads sameWord directly. Audio comes either from the stored
 * voicePath or from a path built from a base directory and the trimmed name.
 */
package com.prirara.gre.entity;

import java.util.ArrayList;
import java.util.List;

public class WordsDetailsBean {

    /**
     * Read only by toString in this class, since no accessor exposes it.
     */
    private boolean isShowPara;//向上滑动高度是否要盖住单词的意思.

    /**
     * Prints all eighteen fields directly, so a null sameWord shows as null and meanings appear as
     * raw strings, not parsed entries.
     */
    @Override
    public String toString() {
        return "WordsDetailsBean{" +
                "isShowPara=" + isShowPara +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", symbol='" + symbol + '\'' +
                ", pronunciation=" + pronunciation +
                ", videoPath=" + videoPath +
                ", meaning='" + meaning + '\'' +
                ", status=" + status +
                ", sameWord='" + sameWord + '\'' +
                ", example='" + example + '\'' +
                ", unirpe=" + unirpe +
                ", cooked=" + cooked +
                ", thesaurusId='" + thesaurusId + '\'' +
                ", meanings=" + meanings +
                ", voicePath='" + voicePath + '\'' +
                ", derive='" + derive + '\'' +
                ", memory='" + memory + '\'' +
                ", isShow=" + isShow +
                '}';
    }

    /**
     * 派生词
     */
    private String derive;
    /**
     * 记忆法
     */
    private String memory;
    /**
     * 是否显示详情页面
     */
    private boolean isShow = false;
    private String id;
    private String name;
    private String symbol;
    private Object pronunciation;
    private String meaning;
    private int status;
    private String sameWord;
    private String example;
    private boolean unirpe;
    private boolean cooked;
    private String thesaurusId;
    private List<String> meanings;
    private String voicePath;//本地的音频文件路径

    public String getDerive() {
        return derive;
    }

    public void setDerive(String derive) {
        this.derive = derive;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public Object getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(Object pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSameWord() {
        // Null becomes an empty string for callers, while the stored field keeps null.
        if (sameWord == null) {
            return "";
        } else {
            return sameWord;
        }
    }

    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setSameWord(String sameWord) {
        this.sameWord = sameWord;
    }

    public String getExample() {
        return example;

    }

    public void setExample(String example) {
        this.example = example;
    }

    public boolean isUnirpe() {
        return unirpe;
    }

    public void setUnirpe(boolean unirpe) {
        this.unirpe = unirpe;
    }

    public boolean isCooked() {
        return cooked;
    }

    public void setCooked(boolean cooked) {
        this.cooked = cooked;
    }

    /**
     * Returns a new list on each call. The order is parsed meanings in input order, followed by
     * the extras in a fixed order.
     */
    public List<MeanBean> getMeanings() {
        List<MeanBean> meanBeans = new ArrayList<>();
        // A null list skips parsing. An empty list simply adds no entries.
        if (meanings != null)
            for (String tarBean : meanings) {
                MeanBean meanBean = new MeanBean();
                // Line breaks are stripped first. For example, "v.\nto run" becomes "v.to run",
                // matches the verb branch, and substring(2) gives "to run".
                String targetString = tarBean.replaceAll("(\r|\n)", "");
                // The first branch whose tag appears anywhere in the string wins ("pron." holds
                // "n.", so the noun branch skips it). The cut length equals the tag length, so
                // "adj.big" gives "big".
                if (targetString.contains("n.") && !targetString.contains("pron.")) {
                    meanBean.setName("n.");
                    meanBean.setContent(targetString.substring(2));
                } else if (targetString.contains("pron.")) {
                    meanBean.setName("pron.");
                    meanBean.setContent(targetString.substring(5));
                } else if (targetString.contains("adj.")) {
                    meanBean.setName("adj.");
                    meanBean.setContent(targetString.substring(4));
                } else if (targetString.contains("adv.")) {
                    meanBean.setName("adv.");
                    meanBean.setContent(targetString.substring(4));
                } else if (targetString.contains("v.")) {
                    meanBean.setName("v.");
                    meanBean.setContent(targetString.substring(2));
                } else if (targetString.contains("num.")) {
                    meanBean.setName("num.");
                    meanBean.setContent(targetString.substring(4));
                } else if (targetString.contains("num.")) {
                    meanBean.setName("num.");
                    meanBean.setContent(targetString.substring(4));
                } else if (targetString.contains("prep.")) {//介词
                    meanBean.setName("prep.");
                    meanBean.setContent(targetString.substring(5));
                } else if (targetString.contains("conj.")) {//连词
                    meanBean.setName("conj.");
                    meanBean.setContent(targetString.substring(5));
                } else if (targetString.contains("interj.")) {//感叹词
                    meanBean.setName("interj.");
                    meanBean.setContent(targetString.substring(7));
                } else if (targetString.contains("近义词")) {
                    meanBean.setName("近义词");
                    meanBean.setContent(targetString.substring(3));
                } else {
                    meanBean.setContent(targetString);
                }
                meanBeans.add(meanBean);
            }


        // Unlike AnswerBean, an extra is skipped when it is empty as well as when it is null.
        if (sameWord != null && !sameWord.isEmpty()) {
            MeanBean bean = new MeanBean();
            bean.setName("等价词.");
            bean.setContent(sameWord);
            meanBeans.add(bean);
        }
        if (derive != null && !derive.isEmpty()) {
            MeanBean bean = new MeanBean();
            bean.setName("派生词.");
            bean.setContent(derive);
            meanBeans.add(bean);
        }
        if (memory != null && !memory.isEmpty()) {
            MeanBean bean = new MeanBean();
            bean.setName("记忆法.");
            bean.setContent(memory);
            meanBeans.add(bean);
        }
        if (example != null && !example.isEmpty()) {
            MeanBean bean = new MeanBean();
            bean.setName("例.");
            bean.setContent(example);
            meanBeans.add(bean);
        }

        return meanBeans;
    }

    public void setMeanings(List<String> meanings) {
        this.meanings = meanings;
    }

    public String getThesaurusId() {
        // Null is reported as an empty string, and the field itself is left unchanged.
        if (thesaurusId == null) {
            return "";
        }
        return thesaurusId;
    }

    public void setThesaurusId(String thesaurusId) {
        this.thesaurusId = thesaurusId;
    }

    /**
     * Built from the base path and the trimmed name, independent of the voicePath field. Path
     * "base" and name " abate " give "base/wordaudio/abate.mp3". The name must be non-null because
     * trim() is called on it.
     */
    public String getVoicePath(String path) {
        return path + "/wordaudio/" + name.trim() + ".mp3";
    }

    /**
     * Returns the stored path exactly as set, possibly null. Nothing here derives it.
     */
    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}
