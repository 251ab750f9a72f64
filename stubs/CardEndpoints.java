// Stand-in for the card and M-Pesa charge service behind com.norbedor's payment UI (billing: never paid).
// A charge is "success" only for a reference a test marked paid (POST /__stub/paid).
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CardEndpoints {
    /** M-Pesa charges started here: reference -> the phone the prompt went to ("" for pay bill). */
    private static final Map<String, String> MOBILE_MONEY = new ConcurrentHashMap<>();

    private static Object charge(String reference, String unpaidStatus, String message) {
        boolean paid = Backend.paid(reference);
        return Backend.map("status", true, "message", paid ? "Payment received" : "Charge attempted",
                "data", Backend.map("reference", reference, "status", paid ? "success" : unpaidStatus, "message", message));
    }

    private static Object failure(String message) { return Backend.map("status", false, "message", message); }

    static void register() {
        Backend.on("/charge/mobile_money", r -> {
            String phone = r.get("phone");
            boolean offline = "true".equals(r.get("pay_offline"));
            if (!offline && !phone.matches("(0|\\+?254)[17]\\d{8}")) return failure("Invalid M-Pesa phone number: " + phone);
            if (!r.get("amount").matches("[1-9]\\d*")) return failure("Invalid amount");
            String reference = Backend.newReference("mpesa");
            MOBILE_MONEY.put(reference, offline ? "" : phone);
            String amount = r.get("currency") + " " + Long.parseLong(r.get("amount")) / 100;
            return charge(reference, offline ? "pay_offline" : "pending", offline
                    ? "Pay " + amount + " to the pay bill number with account " + reference
                    : "A prompt to pay " + amount + " was sent to " + phone + ". Enter your M-Pesa PIN to approve it.");
        });
        Backend.on("/charge/check", r -> {
            String reference = r.get("reference");
            String phone = MOBILE_MONEY.get(reference);
            if (phone == null && !Backend.paid(reference)) return failure("No charge with reference " + reference);
            return phone == null || phone.isEmpty()
                    ? charge(reference, "pending", "No payment has been received for account " + reference + " yet")
                    : charge(reference, "failed", "The payment prompt sent to " + phone + " was not approved");
        });
        Backend.on("/charge/submit_phone", r -> r.get("reference").isBlank() || r.get("phone").replaceAll("\\D", "").length() < 10
                ? failure("A reference and a phone number are needed")
                : charge(r.get("reference"), "send_otp", "A code was sent to " + r.get("phone")));
        Backend.on("/charge/submit_birthday", r -> r.get("reference").isBlank() || !r.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}")
                ? failure("A reference and a date of birth are needed")
                : charge(r.get("reference"), "send_otp", "Date of birth received"));
    }
}
