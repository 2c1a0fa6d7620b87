package de.blinkt.openvpn.models;

/**
 * One file of a profile download: where it comes from and the name it is saved under.
 */
public class VipKey {
    private String url;
    private String fileName;

    /**
     * Both values are fixed here; fileName is joined to the download folder exactly as given.
     */
    public VipKey(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
