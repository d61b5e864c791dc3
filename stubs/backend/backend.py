#!/usr/bin/env python3
"""Stand-in for the event backend, which can't be had here. It answers the document module's
requests from data.json beside this file, and serves the uploaded files of files/.

    python3 stubs/backend/backend.py [PORT]     (8080 by default; 0 takes a free port)

It prints the port it listens on, on 127.0.0.1, as its first line."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
with open(os.path.join(HERE, "data.json")) as f:
    DATA = json.load(f)


def document_detail(form, host):
    """The document of that event, its speakers and sessions, and that user's rating and review."""
    event, document_id, user = form.get("event_id", ""), form.get("document_id", ""), form.get("user_id", "")
    document = next((d for d in DATA["documents"]
                     if d["event_id"] == event and d["document_id"] == document_id), None)
    if document is None:
        return 404, {"success": False, "message": "No document found"}
    rating = DATA["ratings"].get(document_id, {}).get(user, {})
    return 200, {"success": True, "data": {
        "document": {
            "document_id": document_id,
            "url": "http://%s/uploads/%s/%s" % (host, event, document["document_file"]),
            "title": document["title"],
            "rate": rating.get("rate", ""),
            "review": rating.get("review", ""),
            "description": document["description"],
        },
        "speaker": [DATA["speakers"][s] for s in document["speakers"]],
        "agenda": [DATA["agenda"][a] for a in document["agenda"]],
    }}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        if urlparse(self.path).path == "/document/getDocumentDetailView":
            status, answer = document_detail(form, self.headers.get("Host"))
        else:
            status, answer = 404, {"success": False, "message": "Unknown request"}
        self.send(status, "application/json", json.dumps(answer).encode())

    def do_GET(self):
        path = os.path.normpath(os.path.join(FILES, unquote(urlparse(self.path).path).removeprefix("/uploads/")))
        if not path.startswith(FILES + os.sep) or not os.path.isfile(path):
            return self.send(404, "text/plain", b"Not found")
        with open(path, "rb") as f:
            self.send(200, "application/octet-stream", f.read())

    def send(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
