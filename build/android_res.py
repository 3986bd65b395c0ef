#!/usr/bin/env python3
"""Syncs the sources to compile, unpacks the AAR libraries and links the Android resources with Debian's aapt.

Called by the build (generate-sources) with the project's folder:
- src/main/java less the paths listed in build/excluded-sources.txt is mirrored into target/src-included
  (a newly listed file disappears there), and stubs/SDK/... into target/stubs-included/...: the source folders
  of both compilers (kotlinc finds Java classes by folder, so each stub stands at its package's path);
- every target/aars/*.aar goes to target/aar/NAME; its classes.jar and libs/*.jar are unzipped into
  target/classes (with the service files and the Kotlin module files, through which kotlinc finds top-level functions), which is on the class path of kotlinc, javac and surefire;
- the AAR res folders, written for aapt2, are copied to target/aar-res/NAME with the fixes aapt needs;
- aapt makes R.java for the app, for the other R packages the code imports and for each AAR,
  and target/resources.ap_, which Robolectric reads.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.oplus.member"
EXTRA_PACKAGES = ["com.platform.usercenter.oplus.member", "com.platform.usercenter.vip"]


def mirror(wanted, dest):
    """wanted: path relative to dest -> source file."""
    for root, _, files in os.walk(dest):
        for f in files:
            path = os.path.join(root, f)
            if os.path.relpath(path, dest) not in wanted:
                os.remove(path)
    for rel, a in wanted.items():
        b = os.path.join(dest, rel)
        if not os.path.exists(b) or os.path.getmtime(a) != os.path.getmtime(b) or os.path.getsize(a) != os.path.getsize(b):
            os.makedirs(os.path.dirname(b), exist_ok=True)
            shutil.copy2(a, b)


def sync_sources(base, target):
    src = os.path.join(base, "src", "main", "java")
    listed = os.path.join(base, "build", "excluded-sources.txt")
    excluded = {l.strip() for l in open(listed, encoding="utf-8") if l.strip() and not l.startswith("#")}
    wanted = {}
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel not in excluded:
                wanted[rel] = os.path.join(src, rel)
    mirror(wanted, os.path.join(target, "src-included"))
    stubs = os.path.join(base, "stubs")
    wanted = {}
    for sdk in sorted(os.listdir(stubs)) if os.path.isdir(stubs) else []:
        top = os.path.join(stubs, sdk)
        for root, _, files in os.walk(top):
            for f in files:
                if f.endswith((".java", ".kt")):
                    rel = os.path.relpath(os.path.join(root, f), top)
                    if rel in wanted:
                        sys.exit("stubs: %s stands in both %s and %s" % (rel, wanted[rel], os.path.join(root, f)))
                    wanted[rel] = os.path.join(root, f)
    mirror(wanted, os.path.join(target, "stubs-included"))


def unpack(aar, dest, classes):
    stamp = os.path.join(dest, ".unpacked")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.startswith("META-INF/") and not (name.startswith("META-INF/services/")
                                                             or name.endswith(".kotlin_module")):
                        continue
                    z.extract(name, classes)
    open(stamp, "w").close()


ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
PERCENT_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%)\s*</dimen>')
STYLEABLE = re.compile(r'(<declare-styleable\b.*?</declare-styleable>)', re.S)
ANDROID_ATTR = re.compile(r'<attr\b[^>]*name="android:[^"]+"[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')
PLUS_ID = re.compile(r'@\+id/([A-Za-z0-9_.]+)')


def fix_res(src, dest):
    """Copies an AAR res folder, rewritten for aapt 1."""
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(src, dest)
    macros = {}
    values = []
    ids = set()
    for root, _, files in os.walk(dest):
        for f in files:
            path = os.path.join(root, f)
            if not f.endswith(".xml"):
                continue
            folder = os.path.basename(root)
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                for name, value in MACRO.findall(text):
                    macros[name] = value.strip()
                values.append(path)
            else:
                ids.update(PLUS_ID.findall(text))
                if "@macro/" in text:
                    values.append(path)
    for path in values:
        text = open(path, encoding="utf-8").read()
        new = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
        new = MACRO.sub("", new)
        for name, value in macros.items():
            new = new.replace("@macro/" + name, value)
        new = PERCENT_DIMEN.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = STYLEABLE.sub(lambda m: ANDROID_ATTR.sub(lambda a: FORMAT.sub("", a.group(0)), m.group(1)), new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
    if ids:
        os.makedirs(os.path.join(dest, "values"), exist_ok=True)
        with open(os.path.join(dest, "values", "zz_layout_ids.xml"), "w", encoding="utf-8") as out:
            out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
            for i in sorted(ids):
                out.write('    <item type="id" name="%s"/>\n' % i)
            out.write("</resources>\n")


def main():
    base = sys.argv[1]
    target = os.path.join(base, "target")
    sync_sources(base, target)
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs = []
    packages = []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(target, "aar", name)
        unpack(aar, dest, classes)
        manifest = os.path.join(dest, "AndroidManifest.xml")
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(target, "aar-res", name)
            fix_res(res, fixed)
            res_dirs.append(fixed)
        if package not in packages:
            packages.append(package)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--non-constant-id", "--auto-add-overlay",
           "-I", FRAMEWORK, "-J", gen, "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(base, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    extra = [p for p in EXTRA_PACKAGES + packages if p != APP_PACKAGE]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]  # the app's assets (Lottie files, fonts) go into the package Robolectric reads
    cmd += ["--extra-packages", ":".join(extra), "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)


if __name__ == "__main__":
    main()
