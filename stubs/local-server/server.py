#!/usr/bin/env python3
"""Stand-in for the member-centre and store servers (and every other host the settings point here).

The real servers can't be had. This one answers each request, whatever its method, with the file at the request's
path under the data folder (the query dropped; a path that names a folder answers its index file), its content type
by extension, 404 where there is no such file. It prints one line per request: method, path, bytes of body.
It answers nothing of its own: what it serves is what the folder holds. DELAY_MS, where given, holds each answer back
that long, as a phone's network takes time to answer (by default it answers at once).

    python3 stubs/local-server/server.py PORT DATA_FOLDER [DELAY_MS]
"""
import http.server
import mimetypes
import os
import sys
import time
import urllib.parse


class Handler(http.server.BaseHTTPRequestHandler):
    root = "."
    delay = 0.0

    def answer(self):
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            self.rfile.read(length)
        path = urllib.parse.unquote(urllib.parse.urlsplit(self.path).path)
        print("%s %s %d" % (self.command, path, length), flush=True)
        time.sleep(self.delay)
        file = os.path.normpath(os.path.join(self.root, path.lstrip("/")))
        if os.path.isdir(file):
            names = [n for n in sorted(os.listdir(file)) if n.startswith("index.")]
            file = os.path.join(file, names[0]) if names else file
        if not file.startswith(os.path.abspath(self.root)) or not os.path.isfile(file):
            self.send_response(404)
            self.send_header("Content-Length", "0")
            self.end_headers()
            return
        with open(file, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", mimetypes.guess_type(file)[0] or "application/octet-stream")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = do_HEAD = do_OPTIONS = answer

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    Handler.root = os.path.abspath(sys.argv[2])
    Handler.delay = int(sys.argv[3]) / 1000 if len(sys.argv) > 3 else 0.0
    http.server.ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
