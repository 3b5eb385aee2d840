/*
 * Holds an id, a position, a jenis code, a list of Integer ids and two strings, all assigned
 * together by setItemSoal and read back through getters.
 */
package com.GalvaTec.AsahOtakOffline.tts.model;

import java.util.List;

public class ItemSoal {
    int id;
    int posItemTTS;
    
    int jenis;
    List<Integer> listItemTTSid;
    String pertanyaan;
    String jawaban;

    public void  setItemSoal(int idsoal, int posIT, int jenis, List<Integer> listIT, String pertan, String jawab){
        id=idsoal;
        posItemTTS=posIT;
        this.jenis=jenis;
        // Keeps the caller's list reference, so later edits to that list show through
        // getListItemTTSid.
        listItemTTSid=listIT;
        pertanyaan=pertan;
        jawaban=jawab;
        
    }
    
    public int getId(){
        return id;
    }

    public int getPosItemTTS(){
        return posItemTTS;
    }
    public int getJenis(){
        return jenis;
    }
    
    public List<Integer> getListItemTTSid(){
        return listItemTTSid;
    }
    
    public String getPertanyaan(){
        return pertanyaan;
    }

    public String getJawaban(){
        return jawaban;
    }

}
