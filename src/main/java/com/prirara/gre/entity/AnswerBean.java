/*
 * Carries one word entry: its name, meanings, study extras, sub-items, flags and counters, exposed
 * through getters and setters. Meanings are stored as raw strings. They become tagged MeanBean
 * entries only when getMeanings is called, which builds them from the strings and appends any
 * equivalent-word, derived-word, memory and example text after the parts of speech. getVoicePath
 * derives an audio file path from a base directory and the word name.
 */
package com.prirara.gre.entity;

import java.util.ArrayList;
import java.util.List;

public class AnswerBean {

    private String id;
    /**
     * Typed as Object, so these fields hold whatever value is assigned, with no conversion here.
     */
    private Object updateTime;
    private Object createTime;
    private String name;
    private String symbol;
    private Object pronunciation;
    private String meaning;
    private int status;
    private String thesaurusId;
    private String sameWord;
    private String derive;//派生词
    private String memory;//记忆法
    private String example;
    private Object thesaurusName;
    private Object unitName;
    private Object userName;
    private int unriped;
    /**
     * Raw meaning strings, each expected to begin with a tag such as "adj.". They are read back
     * only as parsed MeanBean objects through getMeanings.
     */
    private List<String> meanings;
    private List<AnswerItemBean> subItems;

    /**
     * 是否有问题
     */

    private boolean isAnswer;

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

    public int getUnriped() {
        return unriped;
    }

    public void setUnriped(int unriped) {
        this.unriped = unriped;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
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

    public String getThesaurusId() {
        return thesaurusId;
    }

    public void setThesaurusId(String thesaurusId) {
        this.thesaurusId = thesaurusId;
    }

    public String getSameWord() {
        return sameWord;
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

    public Object getThesaurusName() {
        return thesaurusName;
    }

    public void setThesaurusName(Object thesaurusName) {
        this.thesaurusName = thesaurusName;
    }

    public Object getUnitName() {
        return unitName;
    }

    public void setUnitName(Object unitName) {
        this.unitName = unitName;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public List<AnswerItemBean> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<AnswerItemBean> subItems) {
        this.subItems = subItems;
    }

    /**
     * Builds a fresh list on every call, so edits to the returned list are not kept. Parsed
     * meanings come first in input order, then the four extras in a fixed order: equivalent word,
     * derived word, memory aid, example.
     */
    public List<MeanBean> getMeanings() {
        List<MeanBean> meanBeans = new ArrayList<>();
        // A null or empty meanings list skips parsing, but the extras are still appended.
        if (meanings != null && !meanings.isEmpty()) {
            for (String tarBean : meanings) {
                // Carriage returns and line feeds anywhere in the string are removed before
                // matching. For example, "adv.\r\nquickly" becomes "adv.quickly", matches the
                // adverb branch, and substring(4) yields "quickly".
                String targetString = tarBean.replaceAll("(\r|\n)", "");
                MeanBean meanBean = new MeanBean();
                // The first branch whose tag appears anywhere in the string wins ("pron." holds
                // "n.", so the noun branch skips it). The cut length equals the tag length, so the
                // tag is expected at the start: "n.apple" gives "apple".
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
                } else if (targetString.contains("art.")) {
                    meanBean.setName("art.");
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
                }
                // A string that matches no tag still adds an entry, with neither name nor content
                // set.
                meanBeans.add(meanBean);
            }
        }

        // Each extra is added whenever it is non-null, so an empty string still produces an entry
        // with empty content.
        if (sameWord != null) {
            MeanBean bean = new MeanBean();
            bean.setName("等价词.");
            bean.setContent(sameWord);
            meanBeans.add(bean);
        }
        if (derive != null) {
            MeanBean bean = new MeanBean();
            bean.setName("派生词.");
            bean.setContent(derive);
            meanBeans.add(bean);
        }
        if (memory != null) {
            MeanBean bean = new MeanBean();
            bean.setName("记忆法.");
            bean.setContent(memory);
            meanBeans.add(bean);
        }
        if (example != null) {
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

    /**
     * With path "base" and name "abate" this returns "base/wordaudio/abate.mp3". The name is used
     * untrimmed, and a null name becomes the text "null".
     */
    public String getVoicePath(String path) {
        return path + "/wordaudio/" + name + ".mp3";
    }

}
