#!/usr/bin/env python3
"""Stand-in for the app's API server: serves the profile list, config/key files,
flag images and feedback reasons from the data files beside it, and stores posted
feedback. Usage: python3 stubs/server.py [port]  (default 8089, localhost only)."""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.realpath(os.path.join(HERE, "files"))
FEEDBACK = os.path.join(HERE, os.environ.get("FEEDBACK_FILE", "feedback-received.jsonl"))


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, ctype="application/json"):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def not_found(self):
        self.send(404, b'{"error":"not found"}')

    def do_GET(self):
        path = self.path.split("?", 1)[0]
        if path in ("/profiles", "/feedbacks"):
            with open(os.path.join(HERE, "api", path[1:] + ".json"), "rb") as f:
                return self.send(200, f.read())
        if path.startswith("/files/"):
            full = os.path.realpath(os.path.join(FILES, path[7:]))
            if full.startswith(FILES + os.sep) and os.path.isfile(full):
                with open(full, "rb") as f:
                    ctype = "image/png" if full.endswith(".png") else "text/plain"
                    return self.send(200, f.read(), ctype)
        self.not_found()

    def do_POST(self):
        if self.path.split("?", 1)[0] != "/feedbacks":
            return self.not_found()
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            data = json.loads(raw)
        except ValueError:
            return self.send(400, b'{"error":"invalid JSON"}')
        with open(FEEDBACK, "a") as f:
            f.write(json.dumps(data) + "\n")
        self.send(200, b'{"data":{"message":"Feedback received","status":1}}')


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
