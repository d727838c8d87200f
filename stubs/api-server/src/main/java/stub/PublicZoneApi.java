// Stub API server: a stand-in for the app's backend, for local runs and tests. The guest ("public zone") area.
package stub;

import static stub.State.obj;

/** GET publiczone -> {items: [{name, title, isAvailable}]} from the seed's "publicZone" list. */
public class PublicZoneApi {
    private final State state;

    public PublicZoneApi(State state) {
        this.state = state;
    }

    public void register(Router r) {
        r.on("GET", "publiczone", call -> obj("items", state.seed.getAsJsonArray("publicZone")));
    }
}
