/*
 * Loads one puzzle by a 1-based id from three JSON assets read in a fixed order, treating their
 * entries as one numbered sequence. Each asset is read fully into a string and parsed by Gson into
 * ItemConverter entries. The chosen entry's data is decrypted with the key built in the
 * constructor, then split into a size header and a list of pieces stored on an ItemTTSCon. Nothing
 * is cached, so every call reads and parses up to three assets again.
 */
package unnamed;

import android.content.Context;

import com.GalvaTec.AsahOtakOffline.tts.model.ItemConverter;
import com.GalvaTec.AsahOtakOffline.tts.modeltts.ItemTTSCon;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scottyab.aescrypt.AESCrypt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public class TtsLoader {
    private Context context;
    String key;

    public TtsLoader (Context context) {
        this.context = context;
        StringBuilder sb = new StringBuilder();
        // The key is made of the characters whose codes are the GameUtils.seedValues entries, in
        // order; it is built once and used for every decrypt.
        for(int i = 0;i<GameUtils.seedValues.length;i++){
            sb.append((char)GameUtils.seedValues[i]);
        }
        this.key = sb.toString();
    }

    // ids run through the 10x10, 12x12 and 15x15 assets in that order
    public ItemTTSCon getTtsItem(int id){
        ItemTTSCon tts = null;
        String content;
        List<ItemConverter> itemConverterList;
        Gson gson;
        // awalId counts the entries of the assets already passed, and subtracting it turns an id
        // into an index inside the current asset. For example, with 100 entries in new_data10x10
        // and 50 in new_data12x12, id 120 fails the first test and gives index 120 - 100 - 1 = 19
        // in the second asset.
        int awalId = 0;
        content = readAsset(context,"new_data10x10");
        // A null content skips this asset without adding its size to awalId, so ids meant for
        // later assets would be counted against the next asset that loads.
        if(content!=null){
            gson  = new Gson();
            itemConverterList = gson.fromJson(content,
                    new TypeToken<List<ItemConverter>>() {}.getType());
            // id must be 1 or more: with 0, id - 1 is -1, which passes this test and makes get
            // throw.
            if(id-1<itemConverterList.size())
            {
                ItemConverter itcon = itemConverterList.get(id-1);
                String decryptedText = decrypt(itcon.getData());
                if(decryptedText!=null){
                    // split takes a regular expression in which \\### matches ### literally, and
                    // the limit -1 keeps trailing empty pieces. For example, TTS=10x10###A###B###
                    // gives TTS=10x10, A, B and an empty piece, and the loop below keeps only A
                    // and B.
                    String[] decryptedTexts = decryptedText.split("\\###",-1);
                    tts = new ItemTTSCon();
                    // The first piece sets the grid size; a header that matches none of these
                    // cases leaves setJumlahbaris uncalled.
                    switch (decryptedTexts[0]){
                        case "TTS=8x8":
                            tts.setJumlahbaris(8);
                            break;
                        case "TTS=10x10":
                            tts.setJumlahbaris(10);
                            break;
                        case "TTS=12x12":
                            tts.setJumlahbaris(12);
                            break;
                        case "TTS=15x15":
                            tts.setJumlahbaris(15);
                            break;
                    }
                    List<String> listTTS = new ArrayList<>();
                    for(int i = 1;i<decryptedTexts.length;i++){
                        if(!decryptedTexts[i].equals("")){
                            listTTS.add(decryptedTexts[i]);
                        }
                    }
                    tts.setListTTS(listTTS);
                    return tts;
                }
            }
            awalId += itemConverterList.size();
        }
        content = readAsset(context,"new_data12x12");
        if(content!=null){
            gson  = new Gson();
            itemConverterList = gson.fromJson(content,
                    new TypeToken<List<ItemConverter>>() {}.getType());
            if(id-awalId-1<itemConverterList.size())
            {
                ItemConverter itcon = itemConverterList.get(id-awalId-1);
                String decryptedText = decrypt(itcon.getData());
                if(decryptedText!=null){
                    String[] decryptedTexts = decryptedText.split("\\###",-1);
                    tts = new ItemTTSCon();
                    switch (decryptedTexts[0]){
                        case "TTS=8x8":
                            tts.setJumlahbaris(8);
                            break;
                        case "TTS=10x10":
                            tts.setJumlahbaris(10);
                            break;
                        case "TTS=12x12":
                            tts.setJumlahbaris(12);
                            break;
                        case "TTS=15x15":
                            tts.setJumlahbaris(15);
                            break;
                    }
                    List<String> listTTS = new ArrayList<>();
                    for(int i = 1;i<decryptedTexts.length;i++){
                        if(!decryptedTexts[i].equals("")){
                            listTTS.add(decryptedTexts[i]);
                        }
                    }
                    tts.setListTTS(listTTS);
                    return tts;
                }
            }
            awalId += itemConverterList.size();
        }
        content = readAsset(context,"new_data15x15");
        if(content!=null){
            gson  = new Gson();
            itemConverterList = gson.fromJson(content,
                    new TypeToken<List<ItemConverter>>() {}.getType());
            if(id-awalId-1<itemConverterList.size())
            {
                ItemConverter itcon = itemConverterList.get(id-awalId-1);
                String decryptedText = decrypt(itcon.getData());
                if(decryptedText!=null){
                    String[] decryptedTexts = decryptedText.split("\\###",-1);
                    tts = new ItemTTSCon();
                    switch (decryptedTexts[0]){
                        case "TTS=8x8":
                            tts.setJumlahbaris(8);
                            break;
                        case "TTS=10x10":
                            tts.setJumlahbaris(10);
                            break;
                        case "TTS=12x12":
                            tts.setJumlahbaris(12);
                            break;
                        case "TTS=15x15":
                            tts.setJumlahbaris(15);
                            break;
                    }
                    List<String> listTTS = new ArrayList<>();
                    for(int i = 1;i<decryptedTexts.length;i++){
                        if(!decryptedTexts[i].equals("")){
                            listTTS.add(decryptedTexts[i]);
                        }
                    }
                    tts.setListTTS(listTTS);
                    return tts;
                }
            }
            awalId += itemConverterList.size();
        }
        // Null comes back when the id lies past the last entry of all three assets.
        return null;
    }

    /**
     * Any GeneralSecurityException from AESCrypt is printed and turned into a null result, which
     * getTtsItem treats as no puzzle from that entry.
     */
    public String decrypt(String encryptedData) {
        try {
            return  AESCrypt.decrypt(key,encryptedData);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return  null;
    }


    /**
     * Decodes with the platform default charset and joins lines with \n, adding no trailing
     * newline. Any IOException, such as a missing asset, yields null.
     */
    private String readAsset(Context context, String filename) {
        String result;
        InputStream inputStream;
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder;
        boolean isFirst;
        try{
            stringBuilder = new StringBuilder();
            inputStream = context.getAssets().open(filename);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String s;
            isFirst = true;
            while(true){
                s = bufferedReader.readLine();
                if(s!=null){
                    if(isFirst){
                        isFirst=false;
                    }else{
                        stringBuilder.append('\n');
                    }
                    stringBuilder.append(s);
                }else{
                    break;
                }
            }
            result = stringBuilder.toString();
        }catch (IOException err){
            result=null;
        }finally {
            // The reader is closed in finally so that the asset stream is released on both success
            // and failure; a failure while closing is ignored.
            if(bufferedReader!=null){
                try {
                    bufferedReader.close();
                }catch (IOException err){

                }
            }
        }
        return  result;
    }

}
