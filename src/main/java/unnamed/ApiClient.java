/*
 * Builds a Retrofit client for one of three base URLs chosen by mode, then sends an asynchronous
 * GET asking the server for app data, with a signature of the package name and a token in the
 * query string. Success and error reach the Listener, which must be set before checkAppData for
 * anything to be delivered.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.GalvaTec.AsahOtakOffline.R;

import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiClient {

	public static int MODE_SERVER = 0;
	public static int MODE_SOUNDCLOUD = 1;
	public static int MODE_ARCHIVE = 2;

	private Context context;

	private String token;
	private String baseUrl;
	private String host;
	private Retrofit retrofit;

	private Listener listener;

	public void setListener(Listener listener){
		this.listener = listener;
	}

	/**
	 * Any mode other than MODE_SOUNDCLOUD or MODE_ARCHIVE keeps the server_url string resource as
	 * the base URL.
	 */
	public ApiClient(Context context, int mode) {
		this.context = context;
		token = "YOUR_API_TOKEN";
		baseUrl = context.getResources().getString(R.string.server_url);
		if(mode== MODE_SOUNDCLOUD){
			baseUrl = "https://api.soundcloud.com/";
		}
		if(mode== MODE_ARCHIVE){
			baseUrl = "https://archive.org/metadata/";
		}
		host = baseUrl;
		// host keeps the full base URL unless the device is above KitKat and the URL parses, in
		// which case it holds only the host name.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			try {
				host = new URL(baseUrl).getHost();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			retrofit = new Retrofit.Builder()
					.baseUrl(baseUrl)
					.build();
		} else {
			retrofit = new Retrofit.Builder()
					.baseUrl(baseUrl)
					.build();
		}
		DebugLogger.logDebug(baseUrl);
	}

	public void checkAppData() {
		String packageName = context.getPackageName();
		PackageSigner signer = new PackageSigner();
		String signature = null;
		try {
			// If signing throws, signature stays null and the query string carries the text null
			// in its place.
			signature = PackageSigner.encode(signer.sign(packageName));
		} catch (Exception e) {
			e.printStackTrace();
		}
		DataService dataService = retrofit.create(DataService.class);
		String endUrl = baseUrl + context.getResources().getString(R.string.data_app_php);
		Call<ResponseBody> call = dataService.fetchData(endUrl + "?cek_data_aplikasi=1&cat_ext=" + signature+"&token="+token);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					// A missing body makes string() throw a NullPointerException, which the catch
					// below turns into onError.
					String res = response.body().string();
					if (res != null) {
						// With no listener set, the answer is dropped and no resend happens,
						// because the token check sits inside this test.
						if (listener != null){
							// a token in the answer means the request is sent again with it
							if (ResultParser.extractToken(res) == null) listener.onSuccess(res);
							else {
								token = ResultParser.extractToken(res);
 								checkAppData();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if(listener != null) listener.onError(e.getMessage());
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.printStackTrace();
				if(listener != null) listener.onError(t.getMessage());
			}
		});

	}

	public interface Listener  {
		void onSuccess(String response);
		void onError(String message);
	}
}
