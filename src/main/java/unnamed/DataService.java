/*
 * Declares a GET whose full address is given per call, sent with a fixed Referer header.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface DataService {
	@Headers("Referer: com.example.ttsdori")
	@GET
	Call<ResponseBody> fetchData(@Url String runtimeUrl);
}
