#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) before the compilers.

- unpacks each AAR: its classes into target/classes (test-only AARs into target/test-classes),
  its res into target/aar/<name>/res with the three edits Debian's aapt v1 needs;
- runs aapt: R for the app and, with the same ids, for the packages the code imports and each
  AAR's own package, plus the resource package Robolectric reads (target/resources.ap_);
- relocates two served jars with jarjar: kotlin-android-extensions (for kotlinc -Xplugin) and
  protobuf-lite 3.0.1 (the lite API the TaiChi generated code uses) into com.elbebex.taichi.google.protobuf;
- links src/main/java less the pom's kept-out files into target/build-src, the source root of
  kotlinc and javac (javac would otherwise compile kept-out files that others name).
Usage: prepare.py <project dir> <target dir> [pom file]
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
pom_file = sys.argv[3] if len(sys.argv) > 3 else os.path.join(base, "pom.xml")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
tools = os.path.join(target, "tools")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
EXTRA = ["com.dalnonex.chirpmail.baselibrary", "com.dalnonex.chirpmail.libcommon", "com.elbebex.wms.ads",
         "com.mopub.mobileads"]


def unzip_jar(data_zip, name, dest):
    with zipfile.ZipFile(data_zip) as z:
        if name not in z.namelist():
            return
        import io
        with zipfile.ZipFile(io.BytesIO(z.read(name))) as j:
            for n in j.namelist():
                # kotlinc finds top-level functions through META-INF/*.kotlin_module
                if n.endswith((".class", ".kotlin_module")) or (not n.endswith("/") and not n.startswith("META-INF/")):
                    j.extract(n, dest)


def patch_values(text):
    # declare-styleable may not re-declare the format of a framework attribute for aapt v1
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    return text


def unpack_aars(folder, dest_classes, skip):
    res_dirs, pkgs = [], []
    if not os.path.isdir(folder):
        return res_dirs, pkgs
    for f in sorted(os.listdir(folder)):
        if not f.endswith(".aar") or f in skip:
            continue
        name = f[:-4]
        out = os.path.join(target, "aar", name)
        aar = os.path.join(folder, f)
        with zipfile.ZipFile(aar) as z:
            man = z.read("AndroidManifest.xml").decode("utf-8", "ignore")
            pkg = re.search(r'package="([^"]+)"', man).group(1)
            if not os.path.isdir(out):
                for n in z.namelist():
                    if n.startswith("res/") and not n.endswith("/"):
                        z.extract(n, out)
                for root, _, fs in os.walk(os.path.join(out, "res")):
                    for x in fs:
                        if not x.endswith(".xml"):
                            continue
                        p = os.path.join(root, x)
                        t = open(p, encoding="utf-8").read()
                        if os.path.basename(root).startswith("values"):
                            t = patch_values(t)
                        else:
                            t = t.replace('"@id/', '"@+id/')
                        open(p, "w", encoding="utf-8").write(t)
            libs = [n for n in z.namelist() if n.startswith("libs/") and n.endswith(".jar")]
        os.makedirs(dest_classes, exist_ok=True)
        unzip_jar(aar, "classes.jar", dest_classes)
        for lib in libs:
            unzip_jar(aar, lib, dest_classes)
        if os.path.isdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
            pkgs.append(pkg)
    return res_dirs, pkgs


def jarjar(rules, src, dst):
    cp = os.pathsep.join([os.path.join(tools, "jarjar.jar")] +
                         [os.path.join(tools, "lib", j) for j in os.listdir(os.path.join(tools, "lib"))])
    rf = dst + ".rules"
    open(rf, "w").write(rules)
    subprocess.run(["java", "-cp", cp, "org.pantsbuild.jarjar.Main", "process", rf, src, dst], check=True)


def kept_out():
    pom = open(pom_file, encoding="utf-8").read()
    block = re.search(r"<excludes>(.*?)</excludes>", pom, re.S)
    pats = re.findall(r"<exclude>([^<]+)</exclude>", block.group(1)) if block else []
    regs = []
    for p in pats:
        r = re.escape(p.strip()).replace(r"\*\*/", "(.*/)?").replace(r"\*\*", ".*").replace(r"\*", "[^/]*")
        regs.append(re.compile(r + "$"))
    return regs


def link_kotlin_sources():
    src = os.path.join(base, "src", "main", "java")
    out = os.path.join(target, "build-src")
    shutil.rmtree(out, ignore_errors=True)
    regs = kept_out()
    for root, _, fs in os.walk(src):
        for f in fs:
            p = os.path.join(root, f)
            rel = os.path.relpath(p, src)
            if any(r.match(rel) for r in regs):
                continue
            d = os.path.join(out, os.path.dirname(rel))
            os.makedirs(d, exist_ok=True)
            os.symlink(p, os.path.join(d, f))


def lenient_aapt(cmd):
    # For the developers' check only: leaves out resource files aapt rejects, and says which.
    res = os.path.join(base, "src", "main", "res")
    copy = os.path.join(target, "res-lenient")
    shutil.rmtree(copy, ignore_errors=True)
    shutil.copytree(res, copy)
    cmd = [copy if c == res else c for c in cmd]
    for _ in range(30):
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode == 0:
            return
        bad = set(re.findall(re.escape(copy) + r"(/[^:\s]+)", r.stderr))
        print(r.stderr, file=sys.stderr)
        if not bad:
            sys.exit(1)
        for b in bad:
            print("CHECK: left out res" + b, file=sys.stderr)
            if os.path.exists(copy + b):
                os.remove(copy + b)
    sys.exit(1)


def main():
    main_res, main_pkgs = unpack_aars(os.path.join(target, "aars", "main"), classes, set())
    main_names = set(os.listdir(os.path.join(target, "aars", "main"))) if os.path.isdir(os.path.join(target, "aars", "main")) else set()
    unpack_aars(os.path.join(target, "aars", "test"), test_classes, main_names)

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    pkgs = [p for p in EXTRA + main_pkgs if p != "com.dalnonex.chirpmail"]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "--extra-packages", ":".join(dict.fromkeys(pkgs)),
           "-S", os.path.join(base, "src", "main", "res")]
    for r in main_res:
        cmd += ["-S", r]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if os.environ.get("CHECK_LENIENT"):
        lenient_aapt(cmd)
    else:
        subprocess.run(cmd, check=True)

    cfg = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_custom_package=com.dalnonex.chirpmail\n")

    kae = os.path.join(tools, "kotlin-android-extensions-relocated.jar")
    if not os.path.exists(kae):
        jarjar("rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1\n",
               os.path.join(tools, "kotlin-android-extensions.jar"), kae)
    pb = os.path.join(tools, "protobuf-lite-taichi.jar")
    if not os.path.exists(pb):
        jarjar("rule com.google.protobuf.** com.elbebex.taichi.google.protobuf.@1\n",
               os.path.join(tools, "protobuf-lite.jar"), pb)
    with zipfile.ZipFile(pb) as z:
        for n in z.namelist():
            if n.endswith(".class"):
                z.extract(n, classes)

    link_kotlin_sources()


main()
