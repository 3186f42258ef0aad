"""Rewrites copies of the AARs' res so that Debian's aapt 1 reads them (see ANDROID-BUILD-NOTES.md)."""
import os, re, shutil, sys

root = sys.argv[1]
for lib in os.listdir(root):
    for d in os.listdir(os.path.join(root, lib)):
        path = os.path.join(root, lib, d)
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(path)
            continue
        for f in os.listdir(path):
            fp = os.path.join(path, f)
            if not f.endswith('.xml'):
                continue
            s = open(fp, encoding='utf-8').read()
            t = s
            if d.startswith('values'):
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
                t = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)
            else:
                t = re.sub(r'"@id/', '"@+id/', t)
            t = re.sub(r'\s(android|app):lStar="[^"]*"', '', t)
            # aapt 1 does not know android:lStar: an attribute of the same R name stands in, never set
            t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', t)
            if t != s:
                open(fp, 'w', encoding='utf-8').write(t)
