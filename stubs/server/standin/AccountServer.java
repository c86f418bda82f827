package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

/**
 * Stand-in for the account and gold server (api.acmenet.example). Commands come as
 * POST /CMD/<cmd>/1003/211/<sign>/JSON with the JSON in the form field p; the app's commands are
 * blank, so the set of JSON keys tells the calls apart (the uuid every call carries aside). The
 * calls that carry only {userid} cannot be told apart: one reply carries every field their callers
 * read, from the state, and changes nothing. The site and program calls carry names of their own.
 * GET /<cmd>/1003/211/<sign>/JSON?mac=.. asks whether a mac is bound to an account.
 */
public class AccountServer implements StandInServer.Site {
    private final JSONObject seed;
    private final List<JSONObject> accounts = new ArrayList<>();
    /** The last verify code sent to each phone; a test or the start reads it from here. */
    private final JSONObject codes = new JSONObject();
    /** While set, the calls fail as a server out of service does (HTTP 500). */
    public boolean outOfService;
    private final Random random = new Random();
    private long nextUserId = 20000;
    private int nextDeviceId = 100;
    private int nextOrder = 1;
    /** The recharge orders made, each as the request that made it; a test reads them from here. */
    public final List<JSONObject> orders = new ArrayList<>();
    /** The pages of gold records asked for so far. */
    public int recordPages;
    /** The number of recommended programs, from the seed; a test may change it. */
    public int programCount;

    AccountServer(JSONObject seed) throws Exception {
        this.seed = seed;
        programCount = seed.getInt("programCount");
        JSONArray list = seed.getJSONArray("accounts");
        for (int i = 0; i < list.length(); i++) {
            accounts.add(new JSONObject(list.getJSONObject(i).toString()));
        }
    }

    /** The verify code last sent to the phone, or null. */
    public synchronized String codeFor(String phone) {
        return codes.optString(phone, null);
    }

    public synchronized JSONObject account(String phone) {
        for (JSONObject account : accounts) {
            if (phone.equals(account.optString("Phone"))) {
                return account;
            }
        }
        return null;
    }

    private JSONObject account(long userId) {
        for (JSONObject account : accounts) {
            if (account.optLong("UserID") == userId) {
                return account;
            }
        }
        return null;
    }

    @Override
    public synchronized StandInServer.Reply handle(StandInServer.Request request) throws Exception {
        String[] parts = request.path.split("/", -1);
        if (parts.length > 2 && "CMD".equals(parts[1])) {
            if (outOfService) {
                throw new IllegalStateException("out of service");
            }
            String p = request.form.get("p");
            JSONObject json = new JSONObject(p == null ? "{}" : URLDecoder.decode(p, StandardCharsets.UTF_8));
            json.remove("uuid");
            JSONObject reply = parts[2].isEmpty() ? byKeys(json) : named(parts[2], json);
            return StandInServer.Reply.json(reply.toString());
        }
        return StandInServer.Reply.json(binding(request.query.get("mac")).toString());
    }

    static TreeSet<String> keys(JSONObject json) {
        TreeSet<String> keys = new TreeSet<>();
        for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    private static JSONObject reply(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private JSONObject byKeys(JSONObject json) throws Exception {
        String keys = String.join(",", keys(json));
        switch (keys) {
            case "macaddress,phone,smstype":
                return sendCode(json.getString("phone"));
            case "phone,smscode":
                return login(json.getString("phone"), json.getInt("smscode"));
            case "userid":
                return userReply(account(json.getLong("userid")));
            case "devid":
                return deleteDevice(json.getInt("devid"));
            case ",name":
                return renameDevice(json.getInt(""), json.getString("name"));
            case "code,newphone,oldphone,userid":
                return moveAccount(json);
            case "cardnumber,cardpassword,cardtype,phone,userid":
                return recharge(json);
            case "":
                return new JSONObject().put("code", 1).put("list", seed.getJSONArray("packages"));
            case "givemoney,outs,paymoney,phone,rechargemoney,userid":
                return order(json);
            case "areaid,cityid,lat,lng,rows,start":
                return stores(json.getDouble("lat"), json.getDouble("lng"), json.getInt("start"), json.getInt("rows"));
            case "endday,month,startday,userid,year":
                return bills(json);
            case "mac":
                return reply(1, "");
            case ",isneedbind,mac,phone,router,userid":
                return bindDevice(json);
            case "ftime,gold,phone,proid,title,userid":
            case "gold,phone,proid,title,userid":
                return addGold(json);
            case "rows,start":
                return new JSONObject().put("code", 1).put("list", seed.getJSONArray("goods"));
            case "exchid,userid":
                return exchange(json.getLong("userid"), json.getInt("exchid"));
            case "rows,start,type,userid":
                return goldRecords(json);
            default:
                return reply(0, "未知请求");
        }
    }

    private JSONObject sendCode(String phone) throws Exception {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        return reply(1, "验证码已发送");
    }

    private boolean takeCode(String phone, int code) {
        if (!String.valueOf(code).equals(codes.optString(phone, null))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private JSONObject login(String phone, int code) throws Exception {
        if (!takeCode(phone, code)) {
            return reply(3, "验证码错误");
        }
        JSONObject account = account(phone);
        if (account == null) {
            account = new JSONObject().put("UserID", nextUserId++).put("Phone", phone).put("Money", 0)
                    .put("IsPause", 0).put("macAddress", "").put("IP", "").put("Gold", 0).put("TGold", 0)
                    .put("devices", new JSONArray()).put("pauses", new JSONArray())
                    .put("bills", new JSONArray()).put("goldRecords", new JSONArray());
            accounts.add(account);
        }
        return reply(1, "登录成功").put("UserID", account.getLong("UserID")).put("Phone", phone);
    }

    /** The pause date the pause list reads as none (it hides dates before the year 2000). */
    private static final String NO_DATE = "1900-01-01 00:00:00";

    /**
     * The one reply to the {userid} calls: the account, its devices and pause records in one list
     * (each entry carries a device's and a pause record's fields) and its gold.
     */
    private JSONObject userReply(JSONObject account) throws Exception {
        if (account == null) {
            return reply(2, "用户不存在");
        }
        JSONArray devices = account.getJSONArray("devices");
        JSONArray pauses = account.getJSONArray("pauses");
        JSONArray list = new JSONArray();
        for (int i = 0; i < Math.max(devices.length(), pauses.length()); i++) {
            JSONObject entry = new JSONObject();
            if (i < devices.length()) {
                JSONObject device = devices.getJSONObject(i);
                for (String key : keys(device)) {
                    entry.put(key, device.get(key));
                }
            }
            if (i < pauses.length()) {
                JSONObject pause = pauses.getJSONObject(i);
                for (String key : keys(pause)) {
                    entry.put(key, pause.get(key));
                }
                entry.put("UserID", account.getLong("UserID"));
            } else {
                // a device past the pause records: the pause list reads a record's times from
                // every entry, so these carry none (a pause date before 2000, which it hides)
                entry.put("StartTime", "").put("PauseTime", NO_DATE);
            }
            list.put(entry);
        }
        JSONObject reply = reply(1, "操作成功");
        for (String key : new String[] {"UserID", "Phone", "IsPause", "macAddress", "IP", "Money", "Gold", "TGold"}) {
            reply.put(key, account.get(key));
        }
        return reply.put("DeviceCount", devices.length()).put("total", pauses.length())
                .put("state", account.getInt("IsPause")).put("list", list);
    }

    private JSONObject deviceOwner(int deviceId, int[] index) throws Exception {
        for (JSONObject account : accounts) {
            JSONArray devices = account.getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                if (devices.getJSONObject(i).getInt("id") == deviceId) {
                    index[0] = i;
                    return account;
                }
            }
        }
        return null;
    }

    private JSONObject deleteDevice(int deviceId) throws Exception {
        int[] index = new int[1];
        JSONObject account = deviceOwner(deviceId, index);
        if (account == null) {
            return reply(4, "设备不存在");
        }
        account.getJSONArray("devices").remove(index[0]);
        return reply(1, "删除成功");
    }

    private JSONObject renameDevice(int deviceId, String name) throws Exception {
        int[] index = new int[1];
        JSONObject account = deviceOwner(deviceId, index);
        if (account == null) {
            return reply(4, "设备不存在");
        }
        account.getJSONArray("devices").getJSONObject(index[0]).put("remark", name);
        return reply(1, "修改成功");
    }

    private JSONObject moveAccount(JSONObject json) throws Exception {
        JSONObject account = account(json.getLong("userid"));
        String newPhone = json.getString("newphone");
        if (account == null || !account.getString("Phone").equals(json.getString("oldphone"))) {
            return reply(5, "原手机号不符");
        }
        if (!takeCode(newPhone, json.getInt("code"))) {
            return reply(3, "验证码错误");
        }
        if (account(newPhone) != null) {
            return reply(6, "新手机号已注册");
        }
        account.put("Phone", newPhone);
        return reply(1, "迁移成功");
    }

    private JSONObject recharge(JSONObject json) throws Exception {
        JSONObject account = account(json.getLong("userid"));
        JSONArray cards = seed.getJSONArray("cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.getInt("cardtype") == json.getInt("cardtype")
                    && card.getString("cardnumber").equals(json.getString("cardnumber"))
                    && card.getString("cardpassword").equals(json.getString("cardpassword"))) {
                if (card.optBoolean("used")) {
                    return reply(7, "该卡已使用");
                }
                if (account == null) {
                    return reply(2, "用户不存在");
                }
                card.put("used", true);
                account.put("Money", account.getInt("Money") + card.getInt("Money"));
                addBill(account, card.getInt("cardtype") == 1 ? 3 : 6, card.getInt("cardtype") == 1 ? "充值卡充值" : "赠送码充值", 1, card.getInt("Money"));
                return reply(1, "充值成功");
            }
        }
        return reply(8, "卡号或密码错误");
    }

    private void addBill(JSONObject account, int type, String name, int payType, int money) throws Exception {
        account.getJSONArray("bills").put(new JSONObject().put("daysAgo", 0).put("Type", type).put("Device", "")
                .put("TaskName", name).put("PayType", payType).put("Money", money));
    }

    private JSONObject order(JSONObject json) throws Exception {
        if (account(json.getLong("userid")) == null) {
            return reply(2, "用户不存在");
        }
        orders.add(json);
        String trade = "out_trade_no=\"" + (nextOrder++) + "\"&subject=\"86无线充值\"&total_fee=\""
                + json.getInt("paymoney") / 100.0 + "\"&body=\"" + json.getString("phone") + "\"";
        return reply(1, "").put(json.getString("outs"), trade);
    }

    /** Takes every service point away, as for a place that has none. */
    public synchronized void clearStores() throws Exception {
        seed.put("stores", new JSONArray());
    }

    /** The points nearest the given place first, with their distance in metres. */
    private JSONObject stores(double lat, double lng, int start, int rows) throws Exception {
        JSONArray seeded = seed.getJSONArray("stores");
        List<JSONObject> stores = new ArrayList<>();
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject store = new JSONObject(seeded.getJSONObject(i).toString());
            store.put("dist", (int) Math.round(distance(lat, lng, store.getDouble("lat"), store.getDouble("lng"))));
            stores.add(store);
        }
        stores.sort((a, b) -> Integer.compare(a.optInt("dist"), b.optInt("dist")));
        JSONArray list = new JSONArray();
        for (int i = start; i < Math.min(stores.size(), start + rows); i++) {
            list.put(stores.get(i));
        }
        return reply(1, "").put("list", list);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The time of an entry seeded some days ago, at 09:30 (today: an hour ago, but not before midnight). */
    static Calendar timeOf(JSONObject entry) {
        Calendar time = Calendar.getInstance();
        int daysAgo = entry.optInt("daysAgo");
        if (daysAgo == 0) {
            long hourAgo = time.getTimeInMillis() - 3600000L;
            time.set(Calendar.HOUR_OF_DAY, 0);
            time.set(Calendar.MINUTE, 0);
            time.setTimeInMillis(Math.max(hourAgo, time.getTimeInMillis()));
        } else {
            time.add(Calendar.DAY_OF_MONTH, -daysAgo);
            time.set(Calendar.HOUR_OF_DAY, 9);
            time.set(Calendar.MINUTE, 30);
        }
        return time;
    }

    /** The bills of the days startday..endday of the month asked. */
    private JSONObject bills(JSONObject json) throws Exception {
        JSONObject account = account(json.getLong("userid"));
        JSONArray list = new JSONArray();
        if (account != null) {
            JSONArray bills = account.getJSONArray("bills");
            for (int i = 0; i < bills.length(); i++) {
                JSONObject bill = bills.getJSONObject(i);
                Calendar time = timeOf(bill);
                int day = time.get(Calendar.DAY_OF_MONTH);
                if (time.get(Calendar.YEAR) == json.getInt("year") && time.get(Calendar.MONTH) + 1 == json.getInt("month")
                        && day >= json.getInt("startday") && day <= json.getInt("endday")) {
                    JSONObject line = new JSONObject(bill.toString());
                    line.remove("daysAgo");
                    list.put(line.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time.getTime())));
                }
            }
        }
        return reply(1, "").put("list", list);
    }

    /** Binds the mac to the account as a device; the reply's code says why it cannot. */
    private JSONObject bindDevice(JSONObject json) throws Exception {
        JSONObject account = account(json.getLong("userid"));
        if (account == null) {
            return reply(47, "请先登录");
        }
        if (account.getInt("IsPause") == 1) {
            return reply(17, "账户已暂停");
        }
        if (account.getInt("Money") <= 0) {
            return reply(46, "余额不足");
        }
        JSONArray devices = account.getJSONArray("devices");
        String mac = json.getString("mac");
        for (int i = 0; i < devices.length(); i++) {
            if (mac.equals(devices.getJSONObject(i).getString("mac"))) {
                return reply(1, "").put("DeviceID", devices.getJSONObject(i).getInt("id"));
            }
        }
        int id = nextDeviceId++;
        devices.put(new JSONObject().put("id", id).put("remark", json.getString("")).put("phone", json.getString("phone"))
                .put("mac", mac).put("type", 2));
        return reply(1, "").put("DeviceID", id);
    }

    /** Code 1 when the mac is a device of an account, -1 when not. */
    private JSONObject binding(String mac) throws Exception {
        for (JSONObject account : accounts) {
            JSONArray devices = account.getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                if (devices.getJSONObject(i).getString("mac").equals(mac)) {
                    return reply(1, "");
                }
            }
        }
        return reply(-1, "");
    }

    private JSONObject addGold(JSONObject json) throws Exception {
        JSONObject account = account(json.getLong("userid"));
        if (account == null) {
            return reply(2, "用户不存在");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONArray records = account.getJSONArray("goldRecords");
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (record.optInt("proid", -1) == json.getInt("proid") && today.equals(record.optString("day"))
                    && json.optString("ftime").equals(record.optString("ftime"))) {
                return reply(49, "今日已领");
            }
        }
        int gold = json.getInt("gold");
        account.put("Gold", account.getInt("Gold") + gold).put("TGold", account.getInt("TGold") + gold);
        records.put(new JSONObject().put("daysAgo", 0).put("Gold", gold).put("ProTitle", json.getString("title"))
                .put("Type", 1).put("proid", json.getInt("proid")).put("day", today).put("ftime", json.optString("ftime")));
        return reply(1, "领取成功");
    }

    private JSONObject exchange(long userId, int goodsId) throws Exception {
        JSONObject account = account(userId);
        JSONArray goods = seed.getJSONArray("goods");
        for (int i = 0; account != null && i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            if (item.getInt("ID") == goodsId) {
                int price = item.getInt("Price");
                if (account.getInt("Gold") < price) {
                    return reply(9, "金币不足，无法兑换");
                }
                account.put("Gold", account.getInt("Gold") - price);
                account.getJSONArray("goldRecords").put(new JSONObject().put("daysAgo", 0).put("Gold", price)
                        .put("ProTitle", "兑换" + item.getString("Title")).put("Type", -1));
                return reply(1, "兑换成功");
            }
        }
        return reply(10, "商品不存在");
    }

    /** The gold records of one kind (1 income, -1 spend), newest first: page start (from 0) of rows each. */
    private JSONObject goldRecords(JSONObject json) throws Exception {
        recordPages++;
        JSONObject account = account(json.getLong("userid"));
        List<JSONObject> matching = new ArrayList<>();
        if (account != null) {
            JSONArray records = account.getJSONArray("goldRecords");
            for (int i = records.length() - 1; i >= 0; i--) {
                JSONObject record = records.getJSONObject(i);
                if (record.getInt("Type") == json.getInt("type")) {
                    matching.add(record);
                }
            }
        }
        JSONArray list = new JSONArray();
        int start = json.getInt("start") * json.getInt("rows");
        for (int i = start; i < Math.min(matching.size(), start + json.getInt("rows")); i++) {
            JSONObject record = matching.get(i);
            list.put(new JSONObject().put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timeOf(record).getTime()))
                    .put("Gold", record.getInt("Gold")).put("ProTitle", record.getString("ProTitle"))
                    .put("Type", record.getInt("Type") == 1 ? 0 : 1)); // as the records screen reads it: 0 income, 1 spend
        }
        return reply(1, "").put("list", list);
    }

    /** Set by a test: the default sites call fails (code 0), as when the server is down. */
    public boolean failDefaultSites;
    /** The site ids each History call reported ("1,2,3"), in order. */
    public final List<String> history = new ArrayList<>();

    private JSONObject named(String cmd, JSONObject json) throws Exception {
        switch (cmd) {
            case "DefaultSites":
                if (failDefaultSites) {
                    return reply(0, "服务器繁忙");
                }
                // else the seed sites, as Subscriptions
            case "Subscriptions":
                return reply(1, "").put("list", seed.getJSONArray("sites"));
            case "Recommendations":
                return programs(json.getInt("cursor"), json.getInt("size"));
            case "History":
                history.add(json.optString("siteIds"));
                // answered as RemoveSubscription
            case "RemoveSubscription":
                return reply(1, "");
            default:
                return reply(0, "未知请求");
        }
    }

    /** The programs after the cursor (a resId; 0 for the first page), newest first. */
    private JSONObject programs(int cursor, int size) throws Exception {
        JSONArray list = new JSONArray();
        int count = programCount;
        for (int resId = cursor == 0 ? 1000 + count : cursor - 1; resId > 1000 && list.length() < size; resId--) {
            int n = resId - 1000;
            list.put(new JSONObject().put("resId", resId).put("title", "推荐内容" + n)
                    .put("logo", "http://portal.example/img/p" + n + ".png").put("publishTime", "2026-12-01")
                    .put("url", "http://portal.example/program/" + n));
        }
        return reply(1, "").put("list", list);
    }
}
