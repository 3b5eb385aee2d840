/*
 * Plain holder pairing an int idTTS with a String data value; neither setter checks or changes its
 * input.
 */
package com.GalvaTec.AsahOtakOffline.tts.model;

public class ItemConverter {

	int idTTS;
	
	String data;


	public int getidTTS() {
		return idTTS;
	}

	public void setidTTS(int idTTS) {
		this.idTTS = idTTS;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
	
	
}
