#!/usr/bin/env python3
"""Writes the flat dependency closure of .ci/deps.txt into pom.xml, between its 'flat dependencies' markers.

Maven can't resolve the androidx POMs as Gradle does (exact version ranges between siblings, AARs named as
jars, metadata-only KMP roots), so each artifact is listed once, at the highest version requested anywhere,
with its type (aar or jar) and every transitive dependency excluded.
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"

def fetch(g, a, v, ext="pom"):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        try:
            data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
        except Exception as e:
            return None
        os.makedirs(os.path.dirname(local), exist_ok=True)
        open(local, "wb").write(data)
    return open(local, "rb").read()

def t(e, name):
    x = e.find(NS + name)
    if x is None: x = e.find(name)
    return x.text.strip() if x is not None and x.text else None

def parse_pom(g, a, v, seen=None):
    raw = fetch(g, a, v)
    if raw is None: raise SystemExit(f"no pom {g}:{a}:{v}")
    root = ET.fromstring(re.sub(rb'xmlns="[^"]+"', b'xmlns="http://maven.apache.org/POM/4.0.0"', raw, count=1))
    props, mgmt = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        pp = parse_pom(t(par, "groupId"), t(par, "artifactId"), t(par, "version"))
        props.update(pp["props"]); mgmt.update(pp["mgmt"])
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, "")] = (c.text or "").strip()
    props["project.version"] = v; props["project.groupId"] = g; props["pom.version"] = v
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    for _ in range(3): props = {k: sub(x) for k, x in props.items()}
    dm = root.find(f"{NS}dependencyManagement/{NS}dependencies")
    if dm is not None:
        for d in dm.findall(NS + "dependency"):
            dg, da, dv = sub(t(d, "groupId")), sub(t(d, "artifactId")), sub(t(d, "version"))
            if t(d, "scope") == "import":
                mgmt.update(parse_pom(dg, da, dv)["mgmt"])
            else:
                mgmt[(dg, da)] = dv
    deps = []
    de = root.find(f"{NS}dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
            dv = sub(t(d, "version")) or mgmt.get((dg, da))
            scope = t(d, "scope") or "compile"
            if scope in ("test", "provided", "system") or t(d, "optional") == "true": continue
            if t(d, "classifier"): continue
            deps.append((dg, da, dv, scope))
    return {"props": props, "mgmt": mgmt, "deps": deps, "packaging": t(root, "packaging") or "jar"}

def ver_key(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]

def clean(v):
    m = re.match(r"^[\[\(]([^,\]\)]*)", v)
    return m.group(1) if m else v

def main():
    here = os.path.dirname(os.path.abspath(__file__))
    tops = [l.split() for l in open(os.path.join(here, "deps.txt")) if l.strip() and not l.startswith("#")]
    best, scopes, queue = {}, {}, []
    for line in tops:
        g, a, v = line[0].split(":")[:3]; sc = line[1] if len(line) > 1 else "compile"
        best[(g, a)] = v; scopes[(g, a)] = sc; queue.append((g, a, v, sc))
    pinned = {(g, a) for g, a, _, _ in queue}
    done = set()
    while queue:
        g, a, v, sc = queue.pop()
        if (g, a, v, sc) in done: continue
        done.add((g, a, v, sc))
        p = parse_pom(g, a, v)
        for dg, da, dv, dsc in p["deps"]:
            if dv is None: print("noversion", dg, da, file=sys.stderr); continue
            dv = clean(dv)
            key = (dg, da)
            nsc = "test" if sc == "test" else "compile"
            if key not in pinned and (scopes.get(key) != "compile" or nsc == "compile"):
                scopes[key] = "compile" if nsc == "compile" or scopes.get(key) == "compile" else "test"
            if key not in best or (key not in pinned and ver_key(dv) > ver_key(best[key])):
                best[key] = dv
            queue.append((dg, da, best[key], nsc))
    # scopes again, walking only the chosen versions
    comp, stack = set(), [(g, a) for (g, a), sc in scopes.items() if (g, a) in pinned and sc == "compile"]
    while stack:
        key = stack.pop()
        if key in comp: continue
        comp.add(key)
        stack += [(dg, da) for dg, da, dv, _ in parse_pom(*key, best[key])["deps"] if dv]
    scopes = {k: ("compile" if k in comp or (k[0], re.sub(r"-(jvm|android)$", "", k[1])) in comp else "test") for k in best}
    out = []
    for (g, a), v in sorted(best.items()):
        if (g, a + "-android") in best or (g, a + "-jvm") in best: continue
        # Coil's -jvm libraries (coil-network-okhttp has no -android one) name coil-core-jvm, whose Android
        # twin is served, and skiko, the desktop renderer: Gradle resolves both to the Android variants.
        if g == "io.coil-kt.coil3" and a.endswith("-jvm") and (g, a[:-4] + "-android") in best: continue
        if g == "org.jetbrains.skiko": continue
        p = parse_pom(g, a, v)
        pk = p["packaging"]
        if pk == "pom":
            continue
        if pk not in ("aar", "jar"):
            pk = "jar" if fetch(g, a, v, "jar") is not None else ("aar" if fetch(g, a, v, "aar") is not None else None)
            if pk is None: continue
        out.append((g, a, v, pk, scopes[(g, a)]))
    entries = []
    for g, a, v, pk, sc in out:
        extra = (f"<type>{pk}</type>" if pk == "aar" else "") + (f"<scope>{sc}</scope>" if sc == "test" else "")
        entries.append(f"        <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{extra}"
                       "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = os.path.join(here, "..", "pom.xml")
    text = open(pom).read()
    begin, end = "<!-- flat dependencies: begin -->", "<!-- flat dependencies: end -->"
    head, rest = text.split(begin)
    open(pom, "w").write(head + begin + "\n" + "\n".join(entries) + "\n        " + end + rest.split(end)[1])

if __name__ == "__main__":
    main()
