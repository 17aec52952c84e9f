package com.example.playtabtest.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the club's server behind Constant.URL (not reachable from here), written from the
 * app's callers of utils.HttpUtil. A small HTTP server on the JDK: it takes a POST whose body is
 * {"<method>":{params}} and answers {"<method>":"<JSON text>"}, the inner object holding code
 * (0 success) and data. The store lives in memory, seeded from stubs/seed.json.
 *
 * Codes: 0 success, 1 unknown method or missing/bad field, 2 wrong phone or password (logins),
 * 3 unknown or already taken (phone, student, hall), 4 no rows at all (a page past the end is an
 * empty list).
 *
 * Alone: java -cp <classes>:<gson.jar> com.example.playtabtest.stubs.server.ClubServer PORT [seed.json]
 * Tests: ClubServer.startForTests() binds a free port on 127.0.0.1 and sets the system property
 * playtab.url, which HttpUtil reads.
 */
public class ClubServer {

	/** The text ForceActivity and ArmorActivity compare when a result is outside the first 100. */
	static final String OUT_OF_RANK = "此次成绩未能进入本周全国排名前100名";
	static final int RANK_LIMIT = 100;

	static class Hall {
		int id;
		String name, address, phone, password;
	}

	static class Student {
		int user_id, sex, dan_rank, hall_id;
		String phone, password, nickname, age, height, weight, student_class, hall_bak, region, self_bak, logo;
	}

	static class Record {
		int id, student_id;
		String belong_year, belong_month, belong_week, product_sign, usage_mode, page_name, total_time, limit_time,
				max_value, min_value, average_value, mode_data, data_package;
		long insert_time;
		// seed only: weeks from this week, seconds after that week's Monday 00:00
		int week;
		long second;
	}

	static class Opinion {
		String phone, content;
		long insert_time;
	}

	static class Seed {
		List<Hall> halls = new ArrayList<>();
		List<Student> students = new ArrayList<>();
		List<JsonObject> history = new ArrayList<>();
	}

	/** A reply with a non-zero code. */
	static class Failure extends Exception {
		final int code;

		Failure(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	private final Gson gson = new Gson();
	private final ZoneId zone = ZoneId.systemDefault();
	private final List<Hall> halls;
	private final List<Student> students;
	private final List<Record> records = new ArrayList<>();
	private final List<Opinion> opinions = new ArrayList<>();
	private int nextStudentId = 1;
	private int nextRecordId = 1;
	private HttpServer server;

	public ClubServer(File seedFile) throws IOException {
		Seed seed;
		try (Reader reader = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
			seed = gson.fromJson(reader, Seed.class);
		}
		halls = seed.halls;
		students = seed.students;
		for (Hall hall : halls) {
			hall.password = md5(hall.password);
		}
		for (Student student : students) {
			student.password = md5(student.password);
			nextStudentId = Math.max(nextStudentId, student.user_id + 1);
		}
		long now = Instant.now().getEpochSecond();
		long weekStart = weekStart(now);
		for (JsonObject item : seed.history) {
			JsonElement dataPackage = item.remove("data_package");
			Record record = gson.fromJson(item, Record.class);
			record.data_package = dataPackage.isJsonPrimitive() ? dataPackage.getAsString() : dataPackage.toString();
			// a week's Monday, moved by whole days, stays a Monday across summer-time changes
			long start = ZonedDateTime.ofInstant(Instant.ofEpochSecond(weekStart), zone)
					.plusWeeks(record.week).toEpochSecond();
			record.insert_time = Math.min(start + record.second, now);
			store(record);
		}
	}

	// ---------------------------------------------------------------- HTTP

	/** Starts listening on host:port (port 0 picks a free one). */
	public synchronized ClubServer start(String host, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", this::exchange);
		server.start();
		return this;
	}

	public String getUrl() {
		InetSocketAddress address = server.getAddress();
		return "http://" + address.getHostString() + ":" + address.getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** Seeds from stubs/seed.json (or the system property playtab.seed), listens on a free port of 127.0.0.1 and points playtab.url at it. */
	public static ClubServer startForTests() throws IOException {
		ClubServer clubServer = new ClubServer(new File(System.getProperty("playtab.seed", "stubs/seed.json")));
		clubServer.start("127.0.0.1", 0);
		System.setProperty("playtab.url", clubServer.getUrl());
		return clubServer;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File seed = new File(args.length > 1 ? args[1] : "stubs/seed.json");
		ClubServer clubServer = new ClubServer(seed).start("127.0.0.1", port);
		System.out.println(clubServer.getUrl());
	}

	private void exchange(HttpExchange exchange) throws IOException {
		byte[] reply;
		int status = 200;
		try {
			JsonObject request = JsonParser.parseString(readAll(exchange.getRequestBody())).getAsJsonObject();
			if (request.size() != 1) {
				throw new IllegalStateException("每个请求一个接口");
			}
			String method = request.keySet().iterator().next();
			JsonElement params = request.get(method);
			JsonObject inner;
			synchronized (this) {
				inner = call(method, params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
			}
			JsonObject outer = new JsonObject();
			outer.addProperty(method, inner.toString());
			reply = outer.toString().getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			status = 400;
			reply = ("{\"error\":" + gson.toJson(String.valueOf(e.getMessage())) + "}").getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	// ---------------------------------------------------------------- methods

	JsonObject call(String method, JsonObject p) {
		try {
			JsonElement data;
			switch (method) {
				case "studentLogin": data = studentLogin(p); break;
				case "hallLogin": data = hallLogin(p); break;
				case "studentRegister": data = studentRegister(p); break;
				case "studentResetPassword": data = studentResetPassword(p); break;
				case "studentInformation": data = studentJson(studentByPhone(text(p, "phone"))); break;
				case "getStudentHistoryData": data = history(p); break;
				case "getStudentByHallId": data = hallStudents(p); break;
				case "hallGetStudentWeekRank": data = weekRank(p); break;
				case "uploadStudentData": data = upload(p); break;
				case "hallAddStudent": data = addStudent(p); break;
				case "hallDeleteStudent": data = deleteStudent(p); break;
				case "hallUpdateStudent": data = updateStudent(p); break;
				case "hallModifyPhone": data = modifyPhone(p); break;
				case "hallModifyPassword": data = modifyPassword(p); break;
				case "addOpinion": data = addOpinion(p); break;
				default: throw new Failure(1, "未知接口 " + method);
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("code", 0);
			reply.addProperty("msg", "成功");
			reply.add("data", data);
			return reply;
		} catch (Failure f) {
			JsonObject reply = new JsonObject();
			reply.addProperty("code", f.code);
			reply.addProperty("msg", f.getMessage());
			return reply;
		}
	}

	private JsonElement studentLogin(JsonObject p) throws Failure {
		String phone = text(p, "phone");
		String password = text(p, "password");
		for (Student student : students) {
			if (student.phone.equals(phone) && student.password.equalsIgnoreCase(password)) {
				return studentJson(student);
			}
		}
		throw new Failure(2, "账号或密码错误");
	}

	private JsonElement hallLogin(JsonObject p) throws Failure {
		String phone = text(p, "phone");
		String password = text(p, "password");
		for (Hall hall : halls) {
			if (hall.phone.equals(phone) && hall.password.equalsIgnoreCase(password)) {
				return hallJson(hall);
			}
		}
		throw new Failure(2, "账号或密码错误");
	}

	private JsonElement studentRegister(JsonObject p) throws Failure {
		String phone = text(p, "phone");
		String password = text(p, "password");
		if (findStudentByPhone(phone) != null) {
			throw new Failure(3, "手机号已注册");
		}
		Student student = new Student();
		student.user_id = nextStudentId++;
		student.phone = phone;
		student.password = password.toLowerCase();
		student.nickname = student.age = student.height = student.weight = "";
		student.student_class = student.hall_bak = student.region = student.self_bak = student.logo = "";
		students.add(student);
		return studentJson(student);
	}

	private JsonElement studentResetPassword(JsonObject p) throws Failure {
		String password = text(p, "password");
		Student student = studentByPhone(text(p, "phone"));
		student.password = password.toLowerCase();
		return new JsonObject();
	}

	private JsonElement history(JsonObject p) throws Failure {
		int studentId = number(p, "student_id");
		List<Record> own = new ArrayList<>();
		for (Record record : records) {
			if (record.student_id == studentId) {
				own.add(record);
			}
		}
		// newest first
		own.sort(Comparator.comparingLong((Record r) -> r.insert_time).thenComparingInt(r -> r.id).reversed());
		JsonArray list = new JsonArray();
		for (Record record : page(own, p)) {
			JsonObject row = new JsonObject();
			row.addProperty("id", String.valueOf(record.id));
			row.addProperty("student_id", String.valueOf(record.student_id));
			row.addProperty("belong_year", record.belong_year);
			row.addProperty("belong_month", record.belong_month);
			row.addProperty("belong_week", record.belong_week);
			row.addProperty("product_sign", record.product_sign);
			row.addProperty("usage_mode", record.usage_mode);
			row.addProperty("total_time", record.total_time);
			row.addProperty("limit_time", record.limit_time);
			row.addProperty("max_value", record.max_value);
			row.addProperty("min_value", record.min_value);
			row.addProperty("average_value", record.average_value);
			row.addProperty("mode_data", record.mode_data);
			row.addProperty("data_package", record.data_package);
			row.addProperty("insert_time", record.insert_time);
			list.add(row);
		}
		return listData(list, own.size());
	}

	private JsonElement hallStudents(JsonObject p) throws Failure {
		Hall hall = hall(number(p, "hall_id"));
		JsonArray list = new JsonArray();
		for (Student student : page(studentsOf(hall), p)) {
			list.add(studentJson(student));
		}
		return listData(list, studentsOf(hall).size());
	}

	private JsonElement weekRank(JsonObject p) throws Failure {
		Hall hall = hall(number(p, "hall_id"));
		List<Student> members = studentsOf(hall);
		long weekStart = weekStart(Instant.now().getEpochSecond());
		members.sort(Comparator.comparingInt((Student s) -> -timesSince(s, weekStart)).thenComparingInt(s -> s.user_id));
		List<Student> rows = page(members, p);
		int first = (number(p, "page") - 1) * number(p, "rows");
		JsonArray list = new JsonArray();
		for (int i = 0; i < rows.size(); i++) {
			Student student = rows.get(i);
			JsonObject row = new JsonObject();
			row.addProperty("user_id", student.user_id);
			row.addProperty("nickname", student.nickname);
			row.addProperty("logo", student.logo);
			row.addProperty("phone", student.phone);
			row.addProperty("this_week_times", timesSince(student, weekStart));
			row.addProperty("rank", first + i + 1);
			list.add(row);
		}
		return listData(list, members.size());
	}

	private JsonElement upload(JsonObject p) throws Failure {
		Record record = new Record();
		record.student_id = number(p, "student_id");
		student(record.student_id);
		record.product_sign = text(p, "product_sign");
		record.usage_mode = text(p, "usage_mode");
		record.page_name = text(p, "page_name");
		record.data_package = text(p, "data_package");
		record.total_time = optional(p, "total_time");
		record.limit_time = optional(p, "limit_time");
		record.max_value = optional(p, "max_value");
		record.min_value = optional(p, "min_value");
		record.average_value = optional(p, "average_value");
		record.mode_data = optional(p, "mode_data");
		record.insert_time = Instant.now().getEpochSecond();
		store(record);
		// rank among this week's results of the same page_name: 1 + those with a better score
		long weekStart = weekStart(record.insert_time);
		double score = score(record);
		int rank = 1;
		for (Record other : records) {
			if (other != record && other.insert_time >= weekStart && other.page_name.equals(record.page_name)
					&& score(other) > score) {
				rank++;
			}
		}
		JsonObject data = new JsonObject();
		data.addProperty("id", String.valueOf(record.id));
		data.addProperty("rank", rank <= RANK_LIMIT ? String.valueOf(rank) : OUT_OF_RANK);
		return data;
	}

	private JsonElement addStudent(JsonObject p) throws Failure {
		Student student = student(number(p, "student_id"));
		Hall hall = hall(number(p, "hall_id"));
		if (student.hall_id == hall.id) {
			throw new Failure(3, "学员已在本道馆");
		}
		student.hall_id = hall.id;
		return studentJson(student);
	}

	private JsonElement deleteStudent(JsonObject p) throws Failure {
		Student student = student(number(p, "student_id"));
		Hall hall = hall(number(p, "hall_id"));
		if (student.hall_id != hall.id) {
			throw new Failure(3, "学员不在本道馆");
		}
		student.hall_id = 0;
		return new JsonObject();
	}

	private JsonElement updateStudent(JsonObject p) throws Failure {
		Student student = student(number(p, "student_id"));
		int danRank = number(p, "dan_rank");
		String hallBak = text(p, "hall_bak");
		String studentClass = text(p, "student_class");
		student.dan_rank = danRank;
		student.hall_bak = hallBak;
		student.student_class = studentClass;
		return studentJson(student);
	}

	private JsonElement modifyPhone(JsonObject p) throws Failure {
		Hall hall = hall(number(p, "id"));
		String oldPhone = text(p, "oldphone");
		String newPhone = text(p, "newphone");
		if (!hall.phone.equals(oldPhone)) {
			throw new Failure(3, "原手机号不符");
		}
		for (Hall other : halls) {
			if (other != hall && other.phone.equals(newPhone)) {
				throw new Failure(3, "手机号已被使用");
			}
		}
		hall.phone = newPhone;
		return hallJson(hall);
	}

	private JsonElement modifyPassword(JsonObject p) throws Failure {
		String phone = text(p, "phone");
		String password = text(p, "password");
		for (Hall hall : halls) {
			if (hall.phone.equals(phone)) {
				hall.password = password.toLowerCase();
				return new JsonObject();
			}
		}
		throw new Failure(3, "手机号不存在");
	}

	private JsonElement addOpinion(JsonObject p) throws Failure {
		Opinion opinion = new Opinion();
		opinion.phone = text(p, "phone");
		opinion.content = text(p, "content");
		opinion.insert_time = Instant.now().getEpochSecond();
		opinions.add(opinion);
		JsonObject data = new JsonObject();
		data.addProperty("count", opinions.size());
		return data;
	}

	// ---------------------------------------------------------------- store

	private void store(Record record) {
		record.id = nextRecordId++;
		ZonedDateTime time = ZonedDateTime.ofInstant(Instant.ofEpochSecond(record.insert_time), zone);
		record.belong_year = String.valueOf(time.getYear());
		record.belong_month = String.valueOf(time.getMonthValue());
		record.belong_week = String.valueOf(time.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
		records.add(record);
	}

	/** Monday 00:00 of the week holding the given second, in seconds. */
	private long weekStart(long epochSecond) {
		LocalDate day = Instant.ofEpochSecond(epochSecond).atZone(zone).toLocalDate();
		return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(zone).toEpochSecond();
	}

	private int timesSince(Student student, long since) {
		int times = 0;
		for (Record record : records) {
			if (record.student_id == student.user_id && record.insert_time >= since) {
				times++;
			}
		}
		return times;
	}

	/** The result a rank compares: mode_data (highest power or speed) when it is a number, else the average. */
	private static double score(Record record) {
		for (String value : new String[]{record.mode_data, record.average_value}) {
			try {
				return Double.parseDouble(value);
			} catch (RuntimeException e) {
				// not a number: try the next one
			}
		}
		return 0;
	}

	private List<Student> studentsOf(Hall hall) {
		List<Student> members = new ArrayList<>();
		for (Student student : students) {
			if (student.hall_id == hall.id) {
				members.add(student);
			}
		}
		return members;
	}

	/** Page `page` (from 1) of `rows` rows, empty past the end; no rows at all is code 4. */
	private <T> List<T> page(List<T> all, JsonObject p) throws Failure {
		int rows = number(p, "rows");
		int page = number(p, "page");
		if (rows < 1 || page < 1) {
			throw new Failure(1, "rows和page从1开始");
		}
		if (all.isEmpty()) {
			throw new Failure(4, "暂无数据");
		}
		long from = Math.min(all.size(), (long) (page - 1) * rows);
		return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + rows)));
	}

	private static JsonObject listData(JsonArray list, int total) {
		JsonObject data = new JsonObject();
		data.addProperty("total", total);
		data.add("list", list);
		return data;
	}

	private JsonObject studentJson(Student student) {
		JsonObject json = new JsonObject();
		json.addProperty("user_id", student.user_id);
		json.addProperty("phone", student.phone);
		json.addProperty("nickname", student.nickname);
		json.addProperty("sex", student.sex);
		json.addProperty("age", student.age);
		json.addProperty("height", student.height);
		json.addProperty("weight", student.weight);
		json.addProperty("dan_rank", student.dan_rank);
		json.addProperty("student_class", student.student_class);
		json.addProperty("hall_bak", student.hall_bak);
		json.addProperty("region", student.region);
		json.addProperty("self_bak", student.self_bak);
		json.addProperty("logo", student.logo);
		json.addProperty("hall_id", student.hall_id);
		json.addProperty("times", timesSince(student, Long.MIN_VALUE));
		return json;
	}

	private JsonObject hallJson(Hall hall) {
		JsonObject json = new JsonObject();
		json.addProperty("id", hall.id);
		json.addProperty("name", hall.name);
		json.addProperty("address", hall.address);
		json.addProperty("phone", hall.phone);
		json.addProperty("bdNum", studentsOf(hall).size());
		return json;
	}

	private Student findStudentByPhone(String phone) {
		for (Student student : students) {
			if (student.phone.equals(phone)) {
				return student;
			}
		}
		return null;
	}

	private Student studentByPhone(String phone) throws Failure {
		Student student = findStudentByPhone(phone);
		if (student == null) {
			throw new Failure(3, "手机号不存在");
		}
		return student;
	}

	private Student student(int id) throws Failure {
		for (Student student : students) {
			if (student.user_id == id) {
				return student;
			}
		}
		throw new Failure(3, "学员不存在");
	}

	private Hall hall(int id) throws Failure {
		for (Hall hall : halls) {
			if (hall.id == id) {
				return hall;
			}
		}
		throw new Failure(3, "道馆不存在");
	}

	private static String text(JsonObject p, String name) throws Failure {
		JsonElement value = p.get(name);
		if (value == null || !value.isJsonPrimitive()) {
			throw new Failure(1, "缺少字段 " + name);
		}
		return value.getAsString();
	}

	private static String optional(JsonObject p, String name) {
		JsonElement value = p.get(name);
		return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
	}

	private static int number(JsonObject p, String name) throws Failure {
		try {
			return Integer.parseInt(text(p, name).trim());
		} catch (NumberFormatException e) {
			throw new Failure(1, "不是数字: " + name);
		}
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
