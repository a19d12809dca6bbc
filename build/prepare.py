#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), after Maven copies the AARs into target/aar-files.

1. Unpacks the AARs that Maven copied into target/aar-files. Copies each library's res/ into target/libres, rewriting the forms Debian's aapt (v1) rejects:
   <macro> (inlined), <id> outside <item>, attributes and colours the
   framework-res.apk of API 29 lacks, resource folders for API 30 and later, @id/ before @+id/.
2. Runs aapt over the manifest, src/main/res and the library resources: target/app.ap_ (for
   Robolectric) and R.java for com.cylara.news, the other R packages the code imports and every
   library package; javac compiles them into target/classes.
3. Puts each AAR's classes.jar (and libs/*.jar) into target/classes, so they are on the compile
   and test class paths.
4. Lays target/staged: the sources that the build takes, i.e. stubs/sdk (stand-ins for SDKs no
   registry serves) and all of src/main/java but those named in build/left-out.txt (files not compiled yet) and build/duplicates.txt (first-commit copies of
   code that a processor writes).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AAR = os.path.join(T, "aar")
LIBRES = os.path.join(T, "libres")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.cylara.news"
# R packages the project's code imports besides its own (generated from the same resources)
EXTRA_R = ["com.cylara.news.home", "com.cylara.news.ui", "com.cylara.news.shared", "com.cylara.news.weather",
           "com.cylara.newsshared.ui", "com.cylara.news.videoplayer", "com.cylara.news.network"]
MAX_API = 29


def unpack_aars():
    files = os.path.join(T, "aar-files")
    for f in sorted(os.listdir(files)):
        dst = os.path.join(AAR, f[:-4])
        stamp = os.path.join(dst, ".stamp")
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(files, f)):
            continue
        shutil.rmtree(dst, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(files, f)) as z:
            z.extractall(dst, [n for n in z.namelist() if n in ("classes.jar", "AndroidManifest.xml", "R.txt")
                               or n.startswith("res/") or (n.startswith("libs/") and n.endswith(".jar"))])
        open(stamp, "w").close()


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return r.stdout


def framework_attrs():
    cache = os.path.join(T, "framework-attrs.txt")
    if not os.path.exists(cache):
        out = run(["aapt", "dump", "resources", FRAMEWORK])
        names = sorted(set(re.findall(r" android:(?:attr|color)/(\w+):", out)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


def api_of(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text, macros, known):
    text = re.sub(r"<macro\b[^>]*?/>|<macro\b.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+name=\"(android:\w+)\"", r'<attr name="\1"', text)
    text = re.sub(r"<dimen\s+name=\"(\w+)\">([\d.]+%)</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # items, attrs and elements that name a framework attribute or colour API 29 lacks
    def unknown(m):
        return m.group(1) not in known
    text = re.sub(r"<item\s+name=\"android:(\w+)\"[^>]*?(?:/>|>.*?</item>)",
                  lambda m: "" if unknown(m) else m.group(0), text, flags=re.S)
    text = re.sub(r"<attr\s+name=\"android:(\w+)\"[^>]*?/>",
                  lambda m: "" if unknown(m) else m.group(0), text)
    text = re.sub(r"<item\b[^>]*>[^<]*@android:color/(\w+)[^<]*</item>",
                  lambda m: "" if unknown(m) else m.group(0), text)
    text = re.sub(r"<(color|drawable)\b[^>]*>\s*@android:color/(\w+)\s*</\1>",
                  lambda m: "" if m.group(2) not in known else m.group(0), text)
    return text


def rewrite_xml(text, macros, known):
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"\s(?:android):(\w+)=\"[^\"]*\"",
                  lambda m: "" if m.group(1) not in known else m.group(0), text)
    text = re.sub(r"\"@id/", "\"@+id/", text)
    text = re.sub(r"@android:color/(\w+)",
                  lambda m: m.group(0) if m.group(1) in known else "#ff808080", text)
    return text


def library_resources(known):
    libs = []
    macros = {}
    for lib in sorted(os.listdir(AAR)):
        for folder, _, files in os.walk(os.path.join(AAR, lib, "res")):
            for f in files:
                if os.path.basename(folder).startswith("values") and f.endswith(".xml"):
                    for m in re.finditer(r"<macro\s+name=\"([\w.]+)\"\s*>(.*?)</macro>",
                                         open(os.path.join(folder, f), encoding="utf-8").read(), re.S):
                        macros[m.group(1)] = m.group(2).strip()
    for _ in range(3):  # macros that name macros
        for k, v in macros.items():
            macros[k] = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)
    for lib in sorted(os.listdir(AAR)):
        src = os.path.join(AAR, lib, "res")
        manifest = os.path.join(AAR, lib, "AndroidManifest.xml")
        package = re.search(r"package=\"([\w.]+)\"", open(manifest).read()).group(1) \
            if os.path.exists(manifest) else None
        rtxt = os.path.join(AAR, lib, "R.txt")
        rtxt = rtxt if os.path.exists(rtxt) else None
        if not os.path.isdir(src):
            libs.append((package, rtxt, None))
            continue
        dst = os.path.join(LIBRES, lib)
        shutil.rmtree(dst, ignore_errors=True)
        for folder in os.listdir(src):
            if api_of(folder) > MAX_API:
                continue
            os.makedirs(os.path.join(dst, folder))
            for f in os.listdir(os.path.join(src, folder)):
                data = open(os.path.join(src, folder, f), "rb").read()
                if f.endswith(".xml"):
                    text = data.decode("utf-8")
                    text = rewrite_values(text, macros, known) if folder.startswith("values") \
                        else rewrite_xml(text, macros, known)
                    data = text.encode("utf-8")
                open(os.path.join(dst, folder, f), "wb").write(data)
        libs.append((package, rtxt, dst if os.path.isdir(dst) and os.listdir(dst) else None))
    return libs


def restore_framework_attrs(symbols, libs):
    """Puts back into each styleable the framework attributes newer than the linked framework
    (android:lStar, ...): aapt drops them, but the library code reads their indexes, and the
    runtime framework has them. Ids come from the library's R.txt; indexes follow the sorted ids.
    In an R.txt each styleable's entries follow its array."""
    def grouped(rows):
        groups, owner = {}, None
        for kind, name, value in rows:
            if kind == "int[]":
                owner = name
                groups[owner] = ([int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", value)], {})
            else:
                groups[owner][1][name] = int(value)
        return groups
    mine = grouped(symbols.get("styleable", []))
    for _, rtxt, _ in libs:
        if not rtxt:
            continue
        rows = [l.rstrip("\n").split(" ", 3) for l in open(rtxt)]
        for owner, (ids, entries) in grouped([(k, n, v) for k, t, n, v in rows if t == "styleable"]).items():
            if owner not in mine:
                continue
            ours, our_entries = mine[owner]
            for name, i in entries.items():
                if name not in our_entries and name.startswith(owner + "_android_") and ids[i]:
                    ours.append(ids[i])
                    our_entries[name] = -ids[i]
    rows = []
    for owner, (ids, entries) in mine.items():
        attr = {n: (-i if i < 0 else ids[i]) for n, i in entries.items()}
        ids = sorted(set(ids))
        rows.append(("int[]", owner, "{ %s }" % ", ".join("0x%08x" % x for x in ids)))
        rows += [("int", n, str(ids.index(attr[n]))) for n in sorted(entries)]
    symbols["styleable"] = rows


def link(libs):
    gen = os.path.join(T, "r-gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "--output-text-symbols", gen,
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "app.ap_"), "-S", os.path.join(ROOT, "src/main/res")]
    for _, _, res in libs:
        if res:
            cmd += ["-S", res]
    run(cmd)
    # R for the other packages: the project's get all symbols, a library those its R.txt names
    symbols = {}
    for line in open(os.path.join(gen, "R.txt")):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        symbols.setdefault(typ, []).append((kind, name, value))
    restore_framework_attrs(symbols, libs)
    wanted = {p: None for p in [APP_PACKAGE] + EXTRA_R}
    for package, rtxt, _ in libs:
        if package and package != APP_PACKAGE and rtxt:
            names = {tuple(l.split(" ", 3)[1:3]) for l in open(rtxt) if l.strip()}
            wanted[package] = names if wanted.get(package, 0) is not None else None
    for package, names in wanted.items():
        parts = ["package %s;\npublic final class R {" % package]
        for typ in sorted({t for t, _ in names} if names is not None else symbols):
            parts.append("  public static final class %s {" % typ)
            for kind, name, value in symbols.get(typ, []):
                if names is None or (typ, name) in names or (typ == "styleable" and (typ, name.split("_")[0]) in names):
                    value = value.replace("{", "{ ").replace("}", " }") if kind == "int[]" else value
                    parts.append("    public static final %s %s = %s;" % (kind, name, value))
            parts.append("  }")
        parts.append("}")
        body = "\n".join(parts)
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write(body)
    sources = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
    run(["javac", "-J-Xmx4g", "-nowarn", "-d", os.path.join(T, "classes")] + sources)


def library_classes():
    out = os.path.join(T, "classes")
    for lib in sorted(os.listdir(AAR)):
        jars = [os.path.join(AAR, lib, "classes.jar")]
        libs = os.path.join(AAR, lib, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs)]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(out, [n for n in z.namelist() if n.endswith((".class", ".kotlin_module"))])


def staged_sources():
    def names(f):
        p = os.path.join(ROOT, "build", f)
        return {l.strip() for l in open(p) if l.strip() and not l.startswith("#")} \
            if os.path.exists(p) else set()
    skip = names("left-out.txt") | names("duplicates.txt")
    stage = os.path.join(T, "staged")
    shutil.rmtree(stage, ignore_errors=True)
    for src in (os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs/sdk")):
        for folder, _, files in os.walk(src):
            for f in files:
                path = os.path.join(folder, f)
                if os.path.relpath(path, ROOT) in skip:
                    continue
                dst = os.path.join(stage, os.path.relpath(path, src))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(path, dst)


if __name__ == "__main__":
    # target/classes is laid again (steps 2 and 3 rewrite it all): the last build's classes there would be
    # on kapt's class path, where Hilt takes its root as processed and Dagger its factories as a
    # library's, and neither would be written again
    shutil.rmtree(os.path.join(T, "classes"), ignore_errors=True)
    os.makedirs(os.path.join(T, "classes"), exist_ok=True)
    unpack_aars()
    link(library_resources(framework_attrs()))
    library_classes()
    staged_sources()
