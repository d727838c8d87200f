// Stub API server: a stand-in for the app's backend, for local runs and tests. Entry point: serves HTTPS.
package stub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Usage: java -cp 'target/stub-api-server.jar:target/lib/*' stub.Main
 *   [--bind 127.0.0.1] [--port 443] [--keystore work/stub.p12] [--password changeit] [--data data.json]
 * Requests to a host starting with "uploads." go to the uploads router, all others to the API router.
 */
public class Main {
    static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    public static void log(String line) {
        OUT.println(LocalTime.now().withNano(0) + " " + line);
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        String bind = opt.getOrDefault("bind", "127.0.0.1");
        int port = Integer.parseInt(opt.getOrDefault("port", "443"));
        String password = opt.getOrDefault("password", "changeit");

        State state = new State(Path.of(opt.getOrDefault("data", "data.json")));
        Router api = new Router();
        new PublicZoneApi(state).register(api);
        new ProjectsApi(state).register(api);
        new AuthApi(state).register(api);
        new ShellApi(state).register(api);
        new CustomerApi(state).register(api);
        new StubControlApi(state).register(api);
        new StartApi(state).register(api);
        new InfoApi(state).register(api);
        new AdvertsApi(state).register(api);
        new NewsApi(state).register(api);
        new ServicesApi(state).register(api);
        new InvoicesApi(state).register(api);
        new PremisesApi(state).register(api);
        Router uploads = new Router();
        new UploadsApi(state).register(uploads);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(bind, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(opt.getOrDefault("keystore", "work/stub.p12"), password)));
        server.createContext("/", ex -> {
            Router.Call call = new Router.Call(ex);
            (call.host.startsWith("uploads.") ? uploads : api).dispatch(call, state);
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        log("stub API server listening on https://" + bind + ":" + port);
    }

    static SSLContext sslContext(String file, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
