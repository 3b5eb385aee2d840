/*
 * Holds an id, two chars and a warna int; addItemTTS fills all four, and setWarna changes warna
 * alone.
 */
package com.GalvaTec.AsahOtakOffline.tts.model;

public class ItemTTS {
    
    public int id;
    public char hurup;
    public char hurupUser;
    public int warna;
    
    public void addItemTTS(int id, char hurup, char hurupUser){
        this.id=id;
        this.hurup=hurup;
        this.hurupUser=hurupUser;
        // Resets warna to -1 on every call, so calling addItemTTS again discards any value set
        // through setWarna.
        this.warna=-1;
    }
    
    public int getId(){
        return id;
    }
    
    public char getHurup(){
        return hurup;
    }

    public char getHurupUser(){
        return hurupUser;
    }
    
    public int getWarna(){
        
        return warna;
    }
    
    public void setWarna(int warna_param){
        warna=warna_param;
    }
    
}
