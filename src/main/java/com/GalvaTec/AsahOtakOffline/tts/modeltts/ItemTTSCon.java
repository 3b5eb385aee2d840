/*
 * Pairs a jumlahbaris int with a String list; setListTTS stores the given reference, so outside
 * edits to that list stay visible.
 */
package com.GalvaTec.AsahOtakOffline.tts.modeltts;

import java.util.List;

public class ItemTTSCon {

	int jumlahbaris;

	List<String> listTTS;

	public int getJumlahbaris() {
		return jumlahbaris;
	}

	public void setJumlahbaris(int jumlahbaris) {
		this.jumlahbaris = jumlahbaris;
	}

	public List<String> getListTTS() {
		return listTTS;
	}

	public void setListTTS(List<String> listTTS) {
		this.listTTS = listTTS;
	}

}
