#!/usr/bin/env python3
"""Stand-in for the school server and the SMS gateway that the teacher app talks to.

Answers the app's API under /api/app_api/, its three upload pages, files under /uploads/ and the
SMS gateway at /sms, from stubs/seed.json and from what the app has sent since start (kept in
memory; uploaded files go to the uploads folder). Each posted record is printed as one line.

    python3 stubs/school_server.py [--port 8080] [--seed FILE] [--uploads DIR]

The port may also come from the PORT environment variable. Python 3 standard library only.
"""
import argparse
import json
import os
import threading
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
API = "/api/app_api/"
# upload page -> folder under the uploads folder
PAGES = {"uploadHomeWorkFile.php": "homework", "test_upload.php": "school_content/material",
         "add_Lesson_UploadFile.php": "lesson_plan"}

seed = {}
uploads = ""
attendance = {}  # (student_session_id, date) -> att_type_id
marks = {}       # exam student id -> {"attendance": ..., "marks": ...}
posted = {"homework": [], "content": [], "lesson_plan": []}
sms_count = [0]
lock = threading.Lock()


def out(*words):
    print(*words, flush=True)


def by_id(items, key="id"):
    return {item[key]: item for item in items}


def names(cs_id):
    """(class name, section name) of a class-section id."""
    cs = by_id(seed["class_sections"])[cs_id]
    return by_id(seed["classes"])[cs["class_id"]]["class"], by_id(seed["sections"])[cs["section_id"]]["section"]


def class_section(class_name, section_name):
    """The class-section id for a class and section name, or None."""
    return next((cs["id"] for cs in seed["class_sections"] if names(cs["id"]) == (class_name, section_name)), None)


def students(cs_id):
    return [s for s in seed["students"] if s["class_section"] == cs_id]


def login(f):
    staff = seed["staff"]
    if f.get("email", "").lower() != staff["email"].lower() or f.get("password") != staff["password"]:
        return {"status": "failed", "message": "Invalid email or password"}
    keys = ["id", "name", "gender", "email", "contact_no", "dob", "employee_id", "father_name",
            "mother_name", "shift", "bank_account_no", "image"]
    return dict({"status": "success", "message": "Login successful", "session_id": seed["session_id"]},
                **{k: staff[k] for k in keys})


def class_teacher(f):
    mine = seed["staff"]["class_sections"] if f.get("staff_id") == seed["staff"]["id"] else []
    return {"session_id": seed["session_id"],
            "teacher_class": [dict(zip(("class", "section"), names(cs))) for cs in mine]}


def student_attendance(f):
    cs = class_section(f.get("class"), f.get("section"))
    rows = []
    if cs and f.get("session_id") == seed["session_id"]:
        for s in students(cs):
            type_id = attendance.get((s["student_session_id"], f.get("date")))
            rows.append(dict({k: v for k, v in s.items() if k != "class_section"},
                             att_type=seed["attendance_types"].get(type_id), att_type_id=type_id))
    return {"student_attendance": rows}


def add_attendance(f):
    sid, date, type_id = f.get("student_session_id"), f.get("date", ""), f.get("att_type_id")
    student = by_id(seed["students"], "student_session_id").get(sid)
    if not student or not date or type_id not in seed["attendance_types"]:
        return {"status": "failed", "message": "Unknown student, date or attendance type"}
    attendance[(sid, date)] = type_id
    out("attendance", date, sid, student["firstname"], student["lastname"], "/".join(names(student["class_section"])),
        seed["attendance_types"][type_id])
    return {"status": "success", "message": "Attendance saved"}


def classes_section(f):
    rows = []
    for c in seed["classes"]:
        secs = [names(cs["id"])[1] for cs in seed["class_sections"] if cs["class_id"] == c["id"]]
        rows.append({"class": c["class"], "sections": ",".join(secs)})
    return {"classes_section": rows}


def student_subject(f):
    cs = class_section(f.get("class"), f.get("section"))
    if not cs:
        return {"subject_data": []}
    c = by_id(seed["class_sections"])[cs]
    return {"subject_data": [
        {"class_id": c["class_id"], "section_id": c["section_id"], "session_id": seed["session_id"],
         "subject_group_id": g["id"], "subject_group_subject_id": s["id"], "subject_id": s["subject_id"],
         "subject_name": s["name"]}
        for g in seed["subject_groups"] if cs in g["class_sections"] for s in g["subjects"]]}


def notice(f):
    return {"notice": [{k: n[k] for k in ("title", "date", "message")}
                       for n in seed["notices"] if f.get("type") in n["for"]]}


def lesson_name(f):
    return {"lesson_name": [{"lesson_id": l["id"], "name": l["name"]} for l in seed["lessons"]
                            if l["sgs"] == f.get("subject_group_subject_id")
                            and l["sgcs"] == f.get("subject_group_class_section_id")]}


def topic_name(f):
    return {"topic_name": [{"topic_id": t["id"], "session_id": seed["session_id"], "name": t["name"]}
                           for l in seed["lessons"] if l["id"] == f.get("lesson_id") for t in l["topics"]]}


def timetable(f):
    rows = []
    if f.get("staff_id") == seed["staff"]["id"]:
        for slot in seed["staff"]["timetable"]:
            cls, sec = next(names(cs) for g in seed["subject_groups"] for cs, sgcs in g["class_sections"].items()
                            if sgcs == slot["sgcs"])
            subject = next(s["name"] for g in seed["subject_groups"] for s in g["subjects"] if s["id"] == slot["sgs"])
            rows.append({"day": slot["day"], "subject": subject, "class": cls,
                         "section": sec, "time_from": slot["time_from"], "time_to": slot["time_to"],
                         "room_no": slot["room_no"], "subject_group_subject_id": slot["sgs"],
                         "subject_group_class_section_id": slot["sgcs"]})
    return {"timetable": rows}


def student_section(f):
    c = next((c for c in seed["classes"] if c["class"] == f.get("class")), None)
    secs = by_id(seed["sections"])
    return {"student_section": [secs[cs["section_id"]] for cs in seed["class_sections"]
                                if c and cs["class_id"] == c["id"]]}


def exam_students(f):
    cs = class_section(f.get("class"), f.get("section"))
    people = {s["student_session_id"]: s for s in students(cs)} if cs else {}
    return [exam_row(e, people[e["student_session_id"]]) for e in seed["exam_students"]
            if e["student_session_id"] in people]


def exam_row(e, student):
    row = {k: e[k] for k in ("id", "exam", "subject", "attendance", "marks")}
    row.update(marks.get(e["id"], {}))
    row.update(student_name=student["firstname"] + " " + student["lastname"], roll_no=student["roll_no"])
    return row


def add_exam_marks(f):
    eid, att = f.get("exam_group_class_batch_exam_student_id"), f.get("attendance", "present")
    if eid not in by_id(seed["exam_students"]) or att not in ("present", "absent"):
        return {"status": "failed", "message": "Unknown exam student or attendance"}
    marks[eid] = {"attendance": att, "marks": f.get("marks", "")}
    out("marks", eid, att, marks[eid]["marks"])
    return {"status": "success", "message": "Marks saved"}


def adder(kind, needed):
    """Keeps a posted record if its needed fields are filled, printing it as one line."""
    def add(f):
        missing = [k for k in needed if not f.get(k)]
        if missing:
            return {"status": "failed", "message": "Missing " + ", ".join(missing)}
        posted[kind].append(f)
        out(kind, json.dumps(f))
        return {"status": "success", "message": kind.replace("_", " ").capitalize() + " saved"}
    return add


GETS = {
    "sms_notification.php": lambda f: {"sms_data": [seed["sms"]], "notification_data": seed["sms_templates"]},
    "classes_section.php": classes_section,
    "content_types.php": lambda f: {"content_type": seed["content_types"]},
    "student_classes.php": lambda f: {"student_classes": seed["classes"]},
    "school_info.php": lambda f: seed["school"],
}
POSTS = {
    "login.php": login, "class_teacher.php": class_teacher, "student_attendance.php": student_attendance,
    "add_attendance.php": add_attendance, "student_subject.php": student_subject, "notice.php": notice,
    "lesson_name.php": lesson_name, "topic_name.php": topic_name, "timetable.php": timetable,
    "student_section.php": student_section, "exam_students.php": exam_students,
    "add_exam_attendance_marks.php": add_exam_marks,
    "add_homework.php": adder("homework", ["class_id", "section_id", "session_id", "subject_group_subject_id",
                                           "homework_date", "submit_date", "staff_id"]),
    "add_upload_content.php": adder("content", ["title", "type", "class_id", "cls_sec_id", "upload_date",
                                                "publish_date", "session_id"]),
    "add_lesson_plan.php": adder("lesson_plan", ["topic_id", "session_id", "created_by", "date"]),
}


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, ctype="application/json"):
        data = (body if isinstance(body, str) else json.dumps(body)).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlsplit(self.path)
        name = url.path[len(API):] if url.path.startswith(API) else None
        if url.path == "/sms":
            return self.sms({k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()})
        if name in GETS:
            return self.send(200, GETS[name]({}))
        if name in PAGES:
            return self.send(200, "<!DOCTYPE html><html><body><form method='post' enctype='multipart/form-data'>"
                                  "<input type='file' name='file'> <input type='submit' value='Upload'>"
                                  "</form></body></html>", "text/html")
        if url.path.startswith("/uploads/"):
            path = os.path.realpath(os.path.join(uploads, url.path[len("/uploads/"):]))
            if path.startswith(os.path.realpath(uploads) + os.sep) and os.path.isfile(path):
                with open(path, "rb") as file:
                    data = file.read()
                self.send_response(200)
                self.send_header("Content-Length", str(len(data)))
                self.end_headers()
                return self.wfile.write(data)
        self.send(404, {"status": "failed", "message": "Not found"})

    def do_POST(self):
        path = urlsplit(self.path).path
        name = path[len(API):] if path.startswith(API) else None
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        if name in POSTS:
            form = {k: v[0] for k, v in parse_qs(body.decode(), keep_blank_values=True).items()}
            with lock:
                return self.send(200, POSTS[name](form))
        if name in PAGES:
            return self.upload(PAGES[name], body)
        self.send(404, {"status": "failed", "message": "Not found"})

    def upload(self, folder, body):
        head = b"Content-Type: " + self.headers.get("Content-Type", "").encode() + b"\r\n\r\n"
        message = BytesParser(policy=policy.HTTP).parsebytes(head + body)
        files = [p for p in message.iter_parts() if p.get_filename()] if message.is_multipart() else []
        if not files:
            return self.send(400, "<p>No file was sent.</p>", "text/html")
        os.makedirs(os.path.join(uploads, folder), exist_ok=True)
        saved = []
        for part in files:
            saved.append(os.path.basename(part.get_filename()))
            with open(os.path.join(uploads, folder, saved[-1]), "wb") as file:
                file.write(part.get_payload(decode=True) or b"")
            out("upload", folder + "/" + saved[-1])
        self.send(200, "<p>Uploaded " + ", ".join(saved) + ".</p>", "text/html")

    def sms(self, q):
        want = seed["sms"]
        if (q.get("user"), q.get("password"), q.get("senderid")) != (want["username"], want["password"], want["senderid"]):
            return self.send(401, {"status": "failed", "message": "Invalid user, password or sender id"})
        if not q.get("number") or not q.get("text"):
            return self.send(400, {"status": "failed", "message": "number and text are needed"})
        with lock:
            sms_count[0] += 1
            out("sms", sms_count[0], "to", q["number"], "template", q.get("DLTTemplateId", ""), ":", q["text"])
            return self.send(200, {"status": "success", "message_id": str(sms_count[0])})


def main():
    global seed, uploads
    args = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    args.add_argument("--port", type=int, default=int(os.environ.get("PORT", 8080)))
    args.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    args.add_argument("--uploads", default=os.path.join(HERE, "uploads"))
    a = args.parse_args()
    with open(a.seed, encoding="utf-8") as file:
        seed = json.load(file)
    uploads = a.uploads
    server = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    out("school server and SMS gateway on http://localhost:%d/ (sms at /sms)" % a.port)
    server.serve_forever()


if __name__ == "__main__":
    main()
