// Stand-in for the school API's account endpoints: register student, profile update, news.
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountEndpoints {
    /** Registered students by phone: full_name and password. */
    static final Map<String, Map<String, Object>> ACCOUNTS = new ConcurrentHashMap<>();
    /** Profiles by phone, as last sent. */
    static final Map<String, Map<String, String>> PROFILES = new ConcurrentHashMap<>();

    static void register() {
        Backend.on("/api/auth/register_student.php", r -> {
            String phone = r.get("phone").trim(), name = r.get("full_name").trim();
            if (phone.isEmpty() || name.isEmpty() || r.get("password").isEmpty())
                return Backend.map("success", false, "message", "Phone, full name and password are required.");
            if (ACCOUNTS.putIfAbsent(phone, Backend.map("full_name", name, "password", r.get("password"))) != null)
                return Backend.map("success", false, "message", "An account with this phone number already exists.");
            return Backend.map("success", true, "message", "Welcome, " + name + "! Your account has been created.");
        });
        Backend.on("/api/auth/update_student_profile.php", r -> {
            String phone = r.get("phone").trim();
            if (phone.isEmpty() || r.get("full_name").isBlank())
                return Backend.map("success", false, "message", "Phone and full name are required.");
            PROFILES.put(phone, new java.util.HashMap<>(r.params));
            return Backend.map("success", true, "message", "Profile saved for " + r.get("full_name") + ".",
                    "data", Backend.map("phone", phone, "full_name", r.get("full_name")));
        });
        // Stub-only: what the stand-in holds for a phone, so a test can see what the app sent.
        Backend.on("/__stub/account", r -> Backend.map("account", ACCOUNTS.get(r.get("phone")), "profile", PROFILES.get(r.get("phone"))));
        // News items from stubs/data/news.json that run today, highest priority first.
        Backend.on("/api/news/news.php", r -> {
            String today = LocalDate.now().toString();
            List<JsonObject> items = new ArrayList<>();
            Backend.data("news.json").getAsJsonArray().forEach(e -> {
                JsonObject item = e.getAsJsonObject();
                String start = item.has("start_date") ? item.get("start_date").getAsString() : "", end = item.has("end_date") ? item.get("end_date").getAsString() : "9";
                if (start.compareTo(today) <= 0 && end.compareTo(today) >= 0) items.add(item);
            });
            items.sort(Comparator.comparingInt(i -> -i.get("priority").getAsInt()));
            return Backend.map("success", true, "count", items.size(), "data", items);
        });
    }
}
