package com.prirara.gre.entity;

/**
 * Holds three strings, a thesaurus id, a url and a thesaurus name, with plain getters and setters.
 * The snake_case property names stay as declared, and no value is checked or defaulted.
 */
public class ResAddressBean {

    private String thesaurus_id;
    private String url;
    private String thesaurus_name;

    public String getThesaurus_name() {
        return thesaurus_name;
    }

    public void setThesaurus_name(String thesaurus_name) {
        this.thesaurus_name = thesaurus_name;
    }

    public String getThesaurus_id() {
        return thesaurus_id;
    }

    public void setThesaurus_id(String thesaurus_id) {
        this.thesaurus_id = thesaurus_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
